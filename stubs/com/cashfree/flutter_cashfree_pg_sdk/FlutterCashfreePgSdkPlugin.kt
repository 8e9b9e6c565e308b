// Stand-in for the payment SDK's Flutter plugin: replies to a method call.
package com.cashfree.flutter_cashfree_pg_sdk

import io.flutter.plugin.common.MethodChannel

class FlutterCashfreePgSdkPlugin {

    companion object {
        @JvmStatic
        fun b(result: MethodChannel.Result?, list: ArrayList<*>?) = result!!.success(list)
    }
}
