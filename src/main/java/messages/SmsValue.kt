package messages

/** An SMS of a barcode: its message and phone number. */
data class SmsValue(val message: String?, val phoneNumber: String?)
