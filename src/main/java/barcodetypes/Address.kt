package barcodetypes

/** A postal address of a contact barcode: its type and its address lines. */
class Address(val type: Int, val lines: Array<String>?)
