package links

/** A link of a barcode: its title and url; kind 12 is a url bookmark. */
data class LinkValue(val kind: Int, val title: String?, val url: String?)
