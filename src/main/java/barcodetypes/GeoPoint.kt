package barcodetypes

/** A geographic point of a barcode. */
data class GeoPoint(val lat: Double, val lng: Double)
