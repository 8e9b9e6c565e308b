package remote

import android.os.IBinder
import com.google.android.gms.internal.base.zaa

/** The proxy of a remote API service. */
class RemoteService(remote: IBinder) : zaa(remote, "com.google.android.gms.common.internal.service.IRemoteService")
