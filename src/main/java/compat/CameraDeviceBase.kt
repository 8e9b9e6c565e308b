/*
 * Pairs a camera device with an optional callback executor; CameraDeviceApi28 names the same
 * class.
 */
package compat

import android.hardware.camera2.CameraDevice
import java.util.concurrent.Executor

typealias CameraDeviceApi28 = CameraDeviceBase

/** A camera device and the executor of its callbacks (null from API 28, where the device takes one). */
class CameraDeviceBase(val device: CameraDevice?, val executor: Executor?)
