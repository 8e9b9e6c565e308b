// Stand-in for Play services' connection and remote-call callback interfaces (shrunk names).
package com.google.android.gms.common.api.internal

import android.os.Bundle
import connection.ConnectionOutcome

fun interface S_2 {

    fun onConnectionSuspended(cause: Int)
}

interface a0_2 {

    fun accept(client: Any?, completionSource: Any?)
}

interface v_2 {

    fun k(result: ConnectionOutcome)

    fun n(savedInstanceState: Bundle?)

    fun w(cause: Int, r: Boolean)
}
