/*
 * The public constructors fill exactly one of bitmap or mediaImage and leave the other null.
 */
package visionimage

import android.graphics.Bitmap
import android.media.Image

/**
 * The detector's input: an upright bitmap, or a YUV camera image with its size and rotation.
 */
class VisionImage private constructor(
    val bitmap: Bitmap?,
    val mediaImage: Image?,
    val width: Int,
    val height: Int,
    val rotation: Int,
) {

    /**
     * The size comes from the bitmap itself, and rotation is fixed at 0.
     */
    constructor(bitmap: Bitmap) : this(bitmap, null, bitmap.width, bitmap.height, 0)

    constructor(mediaImage: Image, width: Int, height: Int, rotation: Int) :
        this(null, mediaImage, width, height, rotation)

    companion object {

        // For example, 45 fails the modulus and 360 fails the range; require then throws
        // IllegalArgumentException with this message.
        @JvmStatic
        fun checkRotation(degrees: Int) = require(degrees in 0..270 && degrees % 90 == 0) {
            "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
        }
    }
}
