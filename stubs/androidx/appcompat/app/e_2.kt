// Stand-in for Play services' manager of two API-client connections (shrunk name).
package androidx.appcompat.app

import com.google.android.gms.common.api.internal.S_2
import connection.ConnectionOutcome
import java.util.concurrent.locks.ReentrantLock

class e_2(@JvmField val f: S_2) {

    @JvmField val Z = ReentrantLock()
    @JvmField var Y: ConnectionOutcome? = null
    @JvmField var a = false
    var connected = false
    var suspension: Pair<Int, Boolean>? = null

    companion object {
        @JvmStatic
        fun m(host: e_2) {
            host.connected = host.Y == ConnectionOutcome.SUCCESS
        }

        @JvmStatic
        fun l(host: e_2, cause: Int, flag: Boolean) {
            host.Y = null
            host.connected = false
            host.suspension = cause to flag
        }
    }
}
