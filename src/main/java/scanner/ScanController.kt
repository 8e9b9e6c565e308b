/*
 * Holds scan settings and callbacks; the example's callbacks print each decoded value or the
 * error.
 */
package scanner

import com.google.mlkit.vision.barcode.BarcodeScanner

import scannersettings.DetectionSpeed
import visiondetector.ImageDetector

/**
 * Runs a barcode scan: owns the detector, the detection speed and its throttle window, and the
 * callbacks that receive the barcodes (with the frame's width and height) or an error.
 */
class ScanController(
    val detectionSpeed: DetectionSpeed,
    val timeoutMillis: Long,
    val onResult: (List<*>, Int, Int) -> Unit,
    val onError: (Exception) -> Unit,
) {

    /**
     * Set false again by IndexedRunnable index 9.
     */
    var throttled = false

    /**
     * One detector per controller, created with it.
     */
    val detector: ImageDetector? = BarcodeScanner()
}
