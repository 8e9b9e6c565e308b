/*
 * IndexedCallback implements this and never reads the value.
 */
package functional

/**
 * Takes one value.
 */
fun interface ValueConsumer {

    fun accept(value: Any?)
}
