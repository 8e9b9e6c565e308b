package support

import android.os.IBinder
import com.google.android.gms.internal.maps.zza

/** The proxy of the map's projection delegate in the maps service. */
class MapDelegate(remote: IBinder) : zza(remote, "com.google.android.gms.maps.internal.IProjectionDelegate")
