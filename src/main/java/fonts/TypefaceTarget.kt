/*
 * A fun interface; the typeface it receives may be null.
 */
package fonts

import android.graphics.Typeface

/**
 * Receives a loaded typeface.
 */
fun interface TypefaceTarget {

    fun applyTypeface(typeface: Typeface?)
}
