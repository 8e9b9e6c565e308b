/*
 * Compile-time string constants, usable as keys in annotations and when branches.
 */
package config

/** The option keys of a use case's target class and name. */
object TargetOptions {

    const val TARGET_CLASS = "camerax.core.target.class"
    const val TARGET_NAME = "camerax.core.target.name"
}
