// Stand-in for Play services' base binder proxy and parcel codecs (shrunk names).
package com.google.android.gms.internal.base

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

open class zaa(private val remote: IBinder, private val descriptor: String) : IInterface {

    override fun asBinder() = remote

    fun zaa(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun zac(code: Int, data: Parcel) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}

object zac {

    @JvmStatic
    fun zad(parcel: Parcel, iinterface: IInterface) = parcel.writeStrongBinder(iinterface.asBinder())

    @JvmStatic
    fun zac(parcel: Parcel, parcelable: Parcelable) {
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, 0)
    }
}
