// Stand-in for the maps SDK's binder proxy and parcel codec (shrunk names).
package com.google.android.gms.internal.maps

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.base.zaa

open class zza(private val remote: IBinder, descriptor: String) : zaa(remote, descriptor) {

    fun zza() = zaa()

    fun zzJ(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
            return reply
        } catch (e: Exception) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
    }
}

object zzc {

    @JvmStatic
    fun <T : Parcelable> zza(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}
