package futures

/**
 * The value a SettableResult holds once it has been cancelled.
 */
class CancelledState(val wasInterrupted: Boolean)
