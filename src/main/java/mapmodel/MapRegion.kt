/*
 * Map bounds that survive a Parcel round trip.
 */
package mapmodel

import android.os.Parcel
import android.os.Parcelable

/** The region of a map that is visible, by its bounds in degrees. */
data class MapRegion(val south: Double, val west: Double, val north: Double, val east: Double) : Parcelable {

    override fun describeContents() = 0

    /**
     * All four bounds go in one double array, south, west, north, east.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeDoubleArray(doubleArrayOf(south, west, north, east))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapRegion> {

            // Read back by index, so the order must match, e.g. [1.0, 2.0, 3.0, 4.0] gives south
            // 1.0 and east 4.0.
            override fun createFromParcel(source: Parcel) = source.createDoubleArray()!!.let { MapRegion(it[0], it[1], it[2], it[3]) }

            override fun newArray(size: Int) = arrayOfNulls<MapRegion>(size)
        }
    }
}
