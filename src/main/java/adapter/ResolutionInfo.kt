package adapter

import android.graphics.Rect
import android.util.Size

/** The resolution of a use case: its size, crop rect and rotation in degrees. */
data class ResolutionInfo(val size: Size?, val rect: Rect?, val rotation: Int)
