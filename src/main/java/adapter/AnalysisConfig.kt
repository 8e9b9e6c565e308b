package adapter

/**
 * The state of the image analysis use case that a frame is analysed under.
 */
class AnalysisConfig(val attached: Boolean, val outputRotationEnabled: Boolean, val relativeRotation: Int)
