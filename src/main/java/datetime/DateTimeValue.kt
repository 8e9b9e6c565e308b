package datetime

/** A date and time of a barcode, as the barcode wrote it. */
data class DateTimeValue(val rawValue: String?)
