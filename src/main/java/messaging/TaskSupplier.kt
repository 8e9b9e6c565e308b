/*
 * A fun interface; its nullable result is the task's value.
 */
package messaging

/**
 * Computes the value a task completes with; an exception fails the task.
 */
fun interface TaskSupplier {

    fun compute(): Any?
}
