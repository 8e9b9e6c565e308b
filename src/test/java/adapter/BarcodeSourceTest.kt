package adapter

import android.graphics.Point
import android.graphics.Rect
import barcodetypes.*
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import datetime.DateTimeValue
import links.LinkValue
import messages.SmsValue
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wifi.WifiValue

@RunWith(RobolectricTestRunner::class)
class BarcodeSourceTest {

    @Test
    fun gettersReturnWhatTheParcelHolds() {
        val email = zzu.EmailParcel(1, "a@b.c", "hi", "body")
        val phone = zzu.PhoneParcel(2, "555")
        val lines = arrayOf("1 Main St")
        val s = MultiAdapter(
            zzu(
                256, "raw", "shown", 8, arrayOf(Point(1, 2), Point(5, 0), Point(3, 7)), email, phone,
                zzu.SmsParcel("msg", "556"), zzu.WifiParcel("net", "pw", 2), zzu.UrlParcel("t", "https://x"),
                zzu.GeoParcel(1.5, 2.5), zzu.CalendarEventParcel("s", "d", "l", "o", "st", zzu.DateTimeParcel("T1"), null),
                zzu.ContactParcel(
                    zzu.NameParcel("A B", "ay", "Dr", "A", "M", "B", "Jr"), "org", "cto", arrayOf(phone, null),
                    arrayOf(null, email), arrayOf("https://a"), arrayOf(zzu.AddressParcel(1, lines), null)
                ),
                zzu.DriverLicenseParcel("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"), byteArrayOf(1, 2)
            ), 0
        )
        val event = s.getCalendarEvent()!!
        val contact = s.getContactInfo()!!
        val mail = Email(1, "a@b.c", "hi", "body")
        assertEquals(
            listOf(
                256, "raw", "shown", 8, Point(5, 0), Rect(1, 0, 5, 7), mail, Phone("555", 2), SmsValue("msg", "556"),
                WifiValue(2, "net", "pw"), LinkValue(12, "t", "https://x"), GeoPoint(1.5, 2.5),
                listOf("s", "d", "l", "o", "st"), DateTimeValue("T1"), null,
                DriverLicense("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n"),
                listOf("A B", "ay", "Dr", "A", "M", "B", "Jr"), "org", "cto", listOf(Phone("555", 2)), listOf(mail),
                listOf("https://a"), 1, lines
            ),
            listOf(
                s.getFormat(), s.getRawValue(), s.getDisplayValue(), s.getValueType(), s.getCornerPoints()!![1],
                s.getBoundingBox(), s.getEmail(), s.getPhone(), s.getSms(), s.getWifi(), s.getUrl(), s.getGeoPoint(),
                event.texts, event.start, event.end, s.getDriverLicense(), contact.name!!.texts, contact.organization,
                contact.title, contact.phones, contact.emails, contact.urls, contact.addresses.single().type,
                contact.addresses.single().lines
            )
        )
        assertArrayEquals(byteArrayOf(1, 2), s.getRawBytes())
    }

    @Test
    fun gettersReturnNullWhereTheParcelHasNone() {
        val s = MultiAdapter(zzu(1, null, null, 0, null), 0)
        listOf(
            s.getRawValue(), s.getDisplayValue(), s.getRawBytes(), s.getCornerPoints(), s.getBoundingBox(),
            s.getEmail(), s.getPhone(), s.getSms(), s.getWifi(), s.getUrl(), s.getGeoPoint(),
            s.getCalendarEvent(), s.getDriverLicense(), s.getContactInfo()
        ).forEach(::assertNull)
        val empty = zzu.ContactParcel(null, null, null, null, null, null, null)
        val contact = MultiAdapter(zzu(1, null, null, 0, null, zzm = empty), 0).getContactInfo()!!
        assertEquals(listOf(null, listOf<Any>()), listOf(contact.name, contact.phones + contact.emails + contact.urls + contact.addresses))
    }
}
