/*
 * Fun interface, so a lambda suffices; id may be null.
 */
package workrunner

import workid.WorkIdentifier

/**
 * Hears that a piece of work has finished running.
 */
fun interface ExecutionListener {

    fun onExecuted(id: WorkIdentifier?, needsReschedule: Boolean)
}
