package barcodetypes

/** The fields of a driver licence barcode. */
data class DriverLicense(
    val documentType: String?, val firstName: String?, val middleName: String?, val lastName: String?,
    val gender: String?, val addressStreet: String?, val addressCity: String?, val addressState: String?,
    val addressZip: String?, val licenseNumber: String?, val issueDate: String?, val expiryDate: String?,
    val birthDate: String?, val issuingCountry: String?
)
