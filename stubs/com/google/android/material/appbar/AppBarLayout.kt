// Stand-in for Material's AppBarLayout (AAR-only; shrunk names).
package com.google.android.material.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import viewcompat.WindowInsetsData

class AppBarLayout(context: Context) : LinearLayout(context) {

    @JvmField var v: WindowInsetsData? = null
    @JvmField var t0: Drawable? = null

    val topInset get() = v?.systemWindowInsetTop ?: 0
}
