// Stand-in for the service process behind a remote call: on code 1 sends the request's text back to the callback binder.
package com.google.android.gms.internal.base

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

class EchoService : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags)
        }
        data.enforceInterface("com.google.android.gms.common.internal.service.IRemoteService")
        val callback = data.readStrongBinder()
        data.readInt()
        val answer = Parcel.obtain()
        answer.writeString(data.readString())
        callback.transact(1, answer, null, IBinder.FLAG_ONEWAY)
        answer.recycle()
        return true
    }
}
