// Stand-in for the payment SDK's event bus.
package com.cashfree.pg.base

class CFEventBus {

    val subscribers = ArrayList<(Any?) -> Unit>()

    companion object {
        @JvmStatic
        fun a(bus: CFEventBus?, event: Any?) = bus!!.subscribers.forEach { it(event) }
    }
}
