// Stand-in for the Cashfree SDK's quick-checkout DAO, under the names the app's shrinker gave it.
package com.cashfree.pg.ui.hidden.dao

import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes

class QuickCheckoutDAO {

    fun interface QuickCheckoutListener {
        fun onQuickCheckoutOptions(modeList: List<*>?, extraList: List<*>?)
    }

    companion object {

        @JvmStatic
        fun a(
            dao: QuickCheckoutDAO?,
            environment: CFSession.Environment?,
            listener: QuickCheckoutListener?,
            modeList: List<*>?,
            paymentModes: PaymentModes?,
            extraList: List<*>?,
            orderDetails: OrderDetails?,
        ) {
            listener?.onQuickCheckoutOptions(modeList, extraList)
        }
    }
}
