/*
 * CameraImpl starts in INITIALIZED and changes it through setState or moveToState.
 */
package camera

/** The internal states of a camera, in the order it passes through them. */
enum class InternalState {
    INITIALIZED,
    OPENING,
    OPENED,
    CONFIGURED
}
