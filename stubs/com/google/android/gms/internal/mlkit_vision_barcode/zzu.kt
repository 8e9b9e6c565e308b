// Stand-in for ML Kit's barcode parcel (fields under the names the app's shrinker gave them); the detector stand-in fills it.
package com.google.android.gms.internal.mlkit_vision_barcode

import android.graphics.Point

/**
 * A plain holder filled only through its constructor, with no Parcelable support, unlike ML Kit's
 * barcode parcel, which is written to and read back from a Parcel.
 */
class zzu(
    @JvmField val zza: Int,
    @JvmField val zzb: String?,
    @JvmField val zzc: String?,
    @JvmField val zzd: Int,
    @JvmField val zze: Array<Point>?,
    @JvmField val zzf: EmailParcel? = null,
    @JvmField val zzg: PhoneParcel? = null,
    @JvmField val zzh: SmsParcel? = null,
    @JvmField val zzi: WifiParcel? = null,
    @JvmField val zzj: UrlParcel? = null,
    @JvmField val zzk: GeoParcel? = null,
    @JvmField val zzl: CalendarEventParcel? = null,
    @JvmField val zzm: ContactParcel? = null,
    @JvmField val zzn: DriverLicenseParcel? = null,
    @JvmField val zzo: ByteArray? = null,
) {
    class EmailParcel(@JvmField val zza: Int, @JvmField val zzb: String?, @JvmField val zzc: String?, @JvmField val zzd: String?)

    class PhoneParcel(@JvmField val zza: Int, @JvmField val zzb: String?)

    class SmsParcel(@JvmField val zza: String?, @JvmField val zzb: String?)

    class WifiParcel(@JvmField val zza: String?, @JvmField val zzb: String?, @JvmField val zzc: Int)

    class UrlParcel(@JvmField val zza: String?, @JvmField val zzb: String?)

    class GeoParcel(@JvmField val zza: Double, @JvmField val zzb: Double)

    class DateTimeParcel(@JvmField val zzh: String?)

    class CalendarEventParcel(
        @JvmField val zza: String?, @JvmField val zzb: String?, @JvmField val zzc: String?,
        @JvmField val zzd: String?, @JvmField val zze: String?,
        @JvmField val zzf: DateTimeParcel?, @JvmField val zzg: DateTimeParcel?,
    )

    class NameParcel(
        @JvmField val zza: String?, @JvmField val zzb: String?, @JvmField val zzc: String?, @JvmField val zzd: String?,
        @JvmField val zze: String?, @JvmField val zzf: String?, @JvmField val zzg: String?,
    )

    class AddressParcel(@JvmField val zza: Int, @JvmField val zzb: Array<String>?)

    class ContactParcel(
        @JvmField val zza: NameParcel?, @JvmField val zzb: String?, @JvmField val zzc: String?,
        @JvmField val zzd: Array<PhoneParcel?>?, @JvmField val zze: Array<EmailParcel?>?,
        @JvmField val zzf: Array<String>?, @JvmField val zzg: Array<AddressParcel?>?,
    )

    class DriverLicenseParcel(
        @JvmField val zza: String?, @JvmField val zzb: String?, @JvmField val zzc: String?, @JvmField val zzd: String?,
        @JvmField val zze: String?, @JvmField val zzf: String?, @JvmField val zzg: String?, @JvmField val zzh: String?,
        @JvmField val zzi: String?, @JvmField val zzj: String?, @JvmField val zzk: String?, @JvmField val zzl: String?,
        @JvmField val zzm: String?, @JvmField val zzn: String?,
    )
}
