/*
 * Owns a Surface only to release it on request.
 */
package adapter

import android.view.Surface

/**
 * A Surface held for a camera session; release() frees it.
 */
class CameraResource(private val surface: Surface) {

    fun release() = surface.release()
}
