package scannersettings

/**
 * How often frames are detected: NORMAL one per throttle window, UNRESTRICTED every frame.
 */
enum class DetectionSpeed { NORMAL, UNRESTRICTED }
