// Stand-in for ML Kit's input-image logging, under the names the app's shrinker gave it.
package com.google.android.gms.internal.mlkit_vision_common

import android.os.SystemClock
import android.util.Log

class zzms(val tag: String) {

    companion object {

        @JvmStatic
        fun zzb(name: String) = zzms(name)
    }
}

object zzmu {

    @JvmStatic
    fun zza(logger: zzms, format: Int, source: Int, startMs: Long, height: Int, width: Int, size: Int, rotation: Int) =
        Log.d(logger.tag, "image format=$format source=$source ${width}x$height size=$size rotation=$rotation " +
            "in ${SystemClock.elapsedRealtime() - startMs} ms")
}
