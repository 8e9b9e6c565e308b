// Stand-in for Play services' FIDO2 client and service (shrunk names): the service answers each request with its options.
package com.google.android.gms.internal.fido

import fidocallbacks.TaskResultCallback
import fidooptions.RequestOptions

class zzp(val service: zzs)

class zzs {

    fun zzc(callbacks: TaskResultCallback, options: RequestOptions) = callbacks.onResult(options)
}
