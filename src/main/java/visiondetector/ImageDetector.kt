/*
 * Asynchronous: process returns at once, and the list arrives when the returned Task completes.
 */
package visiondetector

import com.google.android.gms.tasks.Task

import visionimage.VisionImage

/**
 * Finds the barcodes in an image; the task completes with their list.
 */
interface ImageDetector {

    fun process(image: VisionImage): Task<List<Any>>
}
