// Stand-in for the payment SDK's UPI helper: finds the installed apps that handle upi://pay.
package com.cashfree.pg.core.api.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object CFUPIUtil {

    @JvmStatic
    fun a(context: Context?, callback: UPIAppsCallback?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"))
        callback!!.onApps(context!!.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.packageName })
    }

    fun interface UPIAppsCallback {
        fun onApps(packageNames: List<String>)
    }
}
