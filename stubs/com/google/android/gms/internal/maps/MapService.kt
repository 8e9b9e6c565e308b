// Stand-in for the maps service's projection delegate: answers code 3 with the visible region it was given.
package com.google.android.gms.internal.maps

import android.os.Binder
import android.os.Parcel
import android.os.Parcelable

class MapService(private val region: Parcelable) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 3) {
            return super.onTransact(code, data, reply, flags)
        }
        data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate")
        reply!!.writeNoException()
        reply.writeInt(1)
        region.writeToParcel(reply, 0)
        return true
    }
}
