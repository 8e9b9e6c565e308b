package workid

/**
 * Names one run of a piece of work: its id and generation.
 */
data class WorkIdentifier(val workSpecId: String, val generation: Int)
