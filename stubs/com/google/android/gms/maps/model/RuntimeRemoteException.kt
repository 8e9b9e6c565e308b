// Stand-in for the maps SDK's RuntimeRemoteException.
package com.google.android.gms.maps.model

import android.os.RemoteException

class RuntimeRemoteException(e: RemoteException) : RuntimeException(e)
