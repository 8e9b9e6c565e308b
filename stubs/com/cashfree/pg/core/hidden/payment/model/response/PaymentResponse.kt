// Stand-in for the payment SDK's payment response model.
package com.cashfree.pg.core.hidden.payment.model.response

class PaymentResponse
