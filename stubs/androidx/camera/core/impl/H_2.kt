// Stand-in for CameraX's set of camera callbacks.
package androidx.camera.core.impl

class H_2 {

    val callbacks = LinkedHashSet<Any>()

    fun b(callback: Any) {
        callbacks.add(callback)
    }
}
