/*
 * A read-only view of one decoded barcode: its format, text, value type, bytes and geometry, plus
 * one typed getter per kind of structured payload.
 */
package barcode

import android.graphics.Point
import android.graphics.Rect
import barcodetypes.DriverLicense
import barcodetypes.Email
import barcodetypes.GeoPoint
import barcodetypes.Phone
import barcodevalues.StructuredValue
import links.LinkValue
import messages.SmsValue
import widget.ContactInfo
import wifi.WifiValue

/** The values of one detected barcode; each getter returns null when the barcode holds none. */
interface BarcodeSource {

    /**
     * Format and value type are integer codes whose values are not defined here.
     */
    fun getFormat(): Int

    /**
     * This is the text the example prints for each decoded barcode.
     */
    fun getRawValue(): String?

    fun getDisplayValue(): String?

    fun getValueType(): Int

    fun getRawBytes(): ByteArray?

    fun getCornerPoints(): Array<Point>?

    fun getBoundingBox(): Rect?

    fun getEmail(): Email?

    fun getPhone(): Phone?

    fun getSms(): SmsValue?

    fun getWifi(): WifiValue?

    fun getUrl(): LinkValue?

    fun getGeoPoint(): GeoPoint?

    fun getCalendarEvent(): StructuredValue?

    fun getDriverLicense(): DriverLicense?

    fun getContactInfo(): ContactInfo?
}
