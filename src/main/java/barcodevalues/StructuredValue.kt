/*
 * Stores both kinds of value as one ordered list of texts plus optional start and end; the public
 * constructors fix each text's index.
 */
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

    /**
     * Five texts, summary at 0 to status at 4; the types of the last two parameters pick this
     * overload.
     */
    constructor(summary: String?, description: String?, location: String?, organizer: String?, status: String?,
                start: DateTimeValue?, end: DateTimeValue?) :
        this(listOf(summary, description, location, organizer, status), start, end)

    /**
     * Seven texts, formatted name at 0 to suffix at 6; start and end stay null.
     */
    constructor(formattedName: String?, pronunciation: String?, prefix: String?, first: String?, middle: String?,
                last: String?, suffix: String?) :
        this(listOf(formattedName, pronunciation, prefix, first, middle, last, suffix), null, null)
}
