package adapter

import processing.OutputSurface

/**
 * Tells a close listener that output has been asked to close.
 */
class SurfaceOutputEvent(val output: OutputSurface)
