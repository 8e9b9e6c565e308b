package barcodetypes

/** A phone number of a barcode and its type. */
data class Phone(val number: String?, val type: Int)
