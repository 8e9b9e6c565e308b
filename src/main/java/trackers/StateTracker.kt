package trackers

/**
 * Holds the latest state of one device condition (battery, network, storage).
 */
class StateTracker(@Volatile var currentState: Any?)
