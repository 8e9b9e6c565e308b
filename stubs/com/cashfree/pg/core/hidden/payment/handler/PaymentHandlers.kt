// Stand-in for the payment SDK's card, pay-later and UPI-intent handlers: each hands a response to its callback.
package com.cashfree.pg.core.hidden.payment.handler

import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse

typealias ResponseCallback = (PaymentResponse?) -> Unit

class CFCardPaymentHandler(val callback: ResponseCallback) {
    companion object {
        @JvmStatic fun a(handler: CFCardPaymentHandler?, response: PaymentResponse?) = handler!!.callback(response)
    }
}

class CFPayLaterPaymentHandler(val callback: ResponseCallback) {
    companion object {
        @JvmStatic fun a(handler: CFPayLaterPaymentHandler?, response: PaymentResponse?) = handler!!.callback(response)
    }
}

class CFUpiIntentPaymentHandler(val callback: ResponseCallback) {
    companion object {
        @JvmStatic fun a(handler: CFUpiIntentPaymentHandler?, response: PaymentResponse?) = handler!!.callback(response)
    }
}
