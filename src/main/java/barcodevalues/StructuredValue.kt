package barcodevalues

import datetime.DateTimeValue

/**
 * Texts of a calendar event (summary, description, location, organizer, status; with start and
 * end) or of a person name (formatted, pronunciation, prefix, first, middle, last, suffix).
 */
class StructuredValue private constructor(
    val texts: List<String?>,
    val start: DateTimeValue?,
    val end: DateTimeValue?
) {

    constructor(a: String?, b: String?, c: String?, d: String?, e: String?, start: DateTimeValue?, end: DateTimeValue?) :
        this(listOf(a, b, c, d, e), start, end)

    constructor(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?) :
        this(listOf(a, b, c, d, e, f, g), null, null)
}
