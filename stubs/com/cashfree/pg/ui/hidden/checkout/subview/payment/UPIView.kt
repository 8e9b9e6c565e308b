// Stand-in for the payment SDK's UPI app list view.
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

class UPIView(context: Context) : LinearLayout(context) {

    companion object {
        @JvmStatic
        fun b(view: UPIView?, apps: ArrayList<*>?) {
            view!!.removeAllViews()
            apps!!.forEach { app -> view.addView(TextView(view.context).apply { text = app.toString() }) }
        }
    }
}
