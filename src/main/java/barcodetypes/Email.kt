package barcodetypes

/** An email of a barcode: its type, address, subject and body. */
data class Email(val type: Int, val address: String?, val subject: String?, val body: String?)
