/*
 * Immutable once built; tag, timestamp and rotation are read through methods, while matrix is a
 * public property and may be null.
 */
package adapter

import android.graphics.Matrix

/**
 * Metadata of one frame: its tags, timestamp, rotation and sensor-to-buffer transform.
 */
class FrameInfo(
    private val tagBundle: Any?,
    private val timestamp: Long,
    private val rotation: Int,
    val matrix: Matrix?,
) {

    fun tagBundle(): Any? = tagBundle

    fun getTimestamp(): Long = timestamp

    fun rotationDegrees(): Int = rotation
}
