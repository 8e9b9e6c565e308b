// Stand-in for Play services' ListenerHolder and its ListenerKey (shrunk names).
package com.google.android.gms.common.api.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class p_2(private val listener: Any?, val type: String?, private val executor: Executor?) {

    constructor(looper: Looper?, listener: Any?, type: String?) : this(listener, type, Executor(Handler(looper!!)::post))

    /**
     * Passes even a null listener on; Play services calls onNotifyListenerFailed instead.
     */
    fun notifyListener(notifier: (Any?) -> Unit) = executor!!.execute { notifier(listener) }
}

data class n_2(val listener: Any?, val type: String?)
