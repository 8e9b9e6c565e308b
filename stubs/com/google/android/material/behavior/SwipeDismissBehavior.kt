// Stand-in for Material's SwipeDismissBehavior (AAR-only; shrunk names).
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {

    @JvmField var e = 0
    @JvmField var b: OnDismissListener? = null

    open fun e(view: View) = true

    fun interface OnDismissListener {

        fun onDismiss(view: View)
    }
}
