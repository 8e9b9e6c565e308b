// Stand-in for CameraX's SessionConfig, its ErrorListener and DeferrableSurface.SurfaceClosedException (shrunk names).
package androidx.camera.core.impl

class Y_2(private val surfaces: List<Any>, @JvmField val e: List<W_2>) {

    fun b() = surfaces
}

fun interface W_2 {

    fun onError(config: Y_2, error: Int)
}

class `DeferrableSurface$SurfaceClosedException`(message: String, @JvmField val a: Any) : Exception(message)
