// Stand-in for CameraX's DeferrableSurface: a surface with a termination future and global debug counters.
package androidx.camera.core.impl

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger

import futures.SettableResult

class B_2 {

    @JvmField val a = Any()
    @JvmField var b = 0
    @JvmField var c = false
    @JvmField val e = SettableResult()

    init {
        e(n.incrementAndGet(), m.incrementAndGet(), "Surface created")
    }

    fun e(useCount: Int, totalCount: Int, message: String) =
        Log.d("DeferrableSurface", "$message[total_surfaces=$totalCount, used_surfaces=$useCount]($this)")

    companion object {
        @JvmField val m = AtomicInteger()
        @JvmField val n = AtomicInteger()
    }
}
