/*
 * Checks the barcode getters of MultiAdapter kind 0 over a zzu parcel. One fully populated parcel
 * is read, and every getter is compared in a single list equality, so a mismatch shows the whole
 * row. Then a parcel with only its leading fields must give null from every optional getter. Last,
 * an all-null contact parcel must give a null name but empty lists.
 */
package adapter

import android.graphics.Point
import android.graphics.Rect
import barcodetypes.*
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeSourceTest {

    @Test
    fun gettersReadTheParcel() {
        val email = zzu.EmailParcel(1, "to", "re", "hi")
        val phone = zzu.PhoneParcel(2, "555")
        // The bounding box is the extent of these corners: x runs from 1 to 5 and y from 0 to 7,
        // hence Rect(1, 0, 5, 7) below.
        val points = arrayOf(Point(1, 2), Point(5, 0), Point(3, 7))
        val bytes = byteArrayOf(1)
        val lines = arrayOf("st")
        // The contact arrays carry nulls on purpose: the expected phones, emails and addresses
        // each hold one item, so null entries are dropped.
        val s = MultiAdapter(
            zzu(
                256, "raw", "shown", 8, points, email, phone, zzu.SmsParcel("msg", "556"), zzu.WifiParcel("net", "pw", 2),
                zzu.UrlParcel("t", "u"), zzu.GeoParcel(1.5, 2.5),
                zzu.CalendarEventParcel("a", "b", "c", "d", "e", zzu.DateTimeParcel("T1"), null),
                zzu.ContactParcel(
                    zzu.NameParcel("a", "b", "c", "d", "e", "f", "g"), "org", "cto", arrayOf(phone, null),
                    arrayOf(null, email), arrayOf("w"), arrayOf(zzu.AddressParcel(1, lines), null)
                ),
                zzu.DriverLicenseParcel("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"), bytes
            ), 0
        )
        val event = s.getCalendarEvent()!!
        val contact = s.getContactInfo()!!
        val mail = Email(1, "to", "re", "hi")
        val tel = Phone("555", 2)
        // The expected values are freshly built, so each must compare equal by value. LinkValue
        // carries 12 even though UrlParcel holds only two strings, and the name and event texts
        // are the parcel's strings in order.
        assertEquals(
            listOf(
                256, "raw", "shown", 8, points, Rect(1, 0, 5, 7), bytes, mail, tel, messages.SmsValue("msg", "556"),
                wifi.WifiValue(2, "net", "pw"), links.LinkValue(12, "t", "u"), GeoPoint(1.5, 2.5),
                "abcde".map { "$it" }, datetime.DateTimeValue("T1"), null,
                DriverLicense("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"),
                "abcdefg".map { "$it" }, "org", "cto", listOf(tel), listOf(mail), listOf("w"), 1 to lines
            ),
            listOf(
                s.getFormat(), s.getRawValue(), s.getDisplayValue(), s.getValueType(), s.getCornerPoints(),
                s.getBoundingBox(), s.getRawBytes(), s.getEmail(), s.getPhone(), s.getSms(), s.getWifi(), s.getUrl(),
                s.getGeoPoint(), event.texts, event.start, event.end, s.getDriverLicense(), contact.name!!.texts,
                contact.organization, contact.title, contact.phones, contact.emails, contact.urls,
                contact.addresses.single().let { it.type to it.lines }
            )
        )
        // With corners null and no typed parcels, even the bounding box must come back null.
        with(MultiAdapter(zzu(1, null, null, 0, null), 0)) {
            listOf(
                getBoundingBox(), getEmail(), getPhone(), getSms(), getWifi(), getUrl(), getGeoPoint(),
                getCalendarEvent(), getDriverLicense(), getContactInfo()
            ).forEach(::assertNull)
        }
        // getContactInfo still returns an object here, so only its name is null.
        val empty = zzu.ContactParcel(null, null, null, null, null, null, null)
        val c = MultiAdapter(zzu(1, null, null, 0, null, zzm = empty), 0).getContactInfo()!!
        assertEquals(listOf(null, listOf<Any>()), listOf(c.name, c.phones + c.emails + c.urls + c.addresses))
    }
}
