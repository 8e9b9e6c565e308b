package wifi

/** The Wi-Fi settings of a barcode: encryption type, network name and password. */
data class WifiValue(val encryptionType: Int, val ssid: String?, val password: String?)
