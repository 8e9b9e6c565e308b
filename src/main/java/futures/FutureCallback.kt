/*
 * onSuccess may get null; onFailure always gets a non-null Throwable.
 */
package futures

/** Told the outcome of a future: its result or its failure. */
interface FutureCallback {

    fun onSuccess(result: Any?)

    fun onFailure(e: Throwable)
}
