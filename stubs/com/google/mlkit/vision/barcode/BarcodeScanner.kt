// Stand-in for ML Kit's barcode detector: decodes the image with ZXing and returns ML Kit barcode parcels.
package com.google.mlkit.vision.barcode

import adapter.MultiAdapter

import android.graphics.Point

import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

import visiondetector.ImageDetector
import visionimage.VisionImage

// ML Kit numbers the formats by bits in this order: CODE_128 is 1, QR_CODE 256
private val FORMATS = "CODE_128 CODE_39 CODE_93 CODABAR DATA_MATRIX EAN_13 EAN_8 ITF QR_CODE UPC_A UPC_E PDF_417 AZTEC"
    .split(" ")

class BarcodeScanner : ImageDetector {

    override fun process(image: VisionImage): Task<List<Any>> {
        val source = TaskCompletionSource<List<Any>>()
        try {
            source.setResult(detect(image))
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.task
    }

    private fun detect(image: VisionImage): List<Any> {
        val bitmap = image.bitmap
        val luminance = if (bitmap != null) {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        } else {
            val yPlane = image.mediaImage!!.planes[0]
            val bytes = ByteArray(yPlane.buffer.remaining()).also { yPlane.buffer.duplicate().get(it) }
            PlanarYUVLuminanceSource(bytes, yPlane.rowStride, image.height, 0, 0, image.width, image.height, false)
        }
        val results = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(luminance)))
        } catch (e: NotFoundException) {
            emptyArray()
        }
        return results.map { result ->
            val parsed = ResultParser.parseResult(result)
            // Only URL content gets a type (8) and a UrlParcel. Every other barcode gets type 7,
            // text, where ML Kit also types and fills email, phone, Wi-Fi, geo, contact and other
            // parcels.
            val url = (parsed as? URIParsedResult)?.let { zzu.UrlParcel(it.title, it.uri) }
            val format = FORMATS.indexOf(result.barcodeFormat.name).let { if (it < 0) -1 else 1 shl it }
            // ZXing's result points are finder or end points, such as two for a 1D code, not the
            // four corner points ML Kit reports.
            val points = result.resultPoints?.map { Point(it.x.toInt(), it.y.toInt()) }?.toTypedArray()
            // kind 2: a barcode, read through BarcodeSource
            MultiAdapter(zzu(format, result.text, parsed.displayResult, if (url != null) 8 else 7, points, zzj = url, zzo = result.rawBytes), 2)
        }
    }
}
