/*
 * Returns Any, so each implementation decides what the label holds.
 */
package concurrent

/**
 * Attaches the completer of a future to the work that will complete it, returning a label.
 */
interface Resolver {

    fun attachCompleter(completer: Completer): Any
}
