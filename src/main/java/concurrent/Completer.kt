/*
 * Completer names a ResultCompleter of any value type.
 */
package concurrent

import completion.ResultCompleter

typealias Completer = ResultCompleter<*>
