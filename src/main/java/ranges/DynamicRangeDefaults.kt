/*
 * DEFAULT is built once, when this object is first used.
 */
package ranges

import adapter.MultiAdapter

/** The dynamic ranges of a camera that reports no profiles. */
object DynamicRangeDefaults {

    val DEFAULT = MultiAdapter(null, 28)
}
