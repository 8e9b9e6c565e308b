/*
 * Only text is written; describeContents 0 means no file descriptors are included.
 */
package remote

import android.os.Parcel
import android.os.Parcelable

/** A request to a remote API service, written into the call's parcel. */
class RemoteRequest(val text: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(text)
}
