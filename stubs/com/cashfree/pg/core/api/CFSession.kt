// Stand-in for the Cashfree SDK's payment session, of which only the environment is used.
package com.cashfree.pg.core.api

class CFSession {

    enum class Environment { SANDBOX, PRODUCTION }
}
