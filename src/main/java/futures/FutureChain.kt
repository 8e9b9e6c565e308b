/*
 * completer starts null and is set from outside.
 */
package futures

import concurrent.Completer

/** A future under construction; completer is the one that will complete it, once attached. */
class FutureChain {

    var completer: Completer? = null
}
