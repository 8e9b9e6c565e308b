package widget

import barcodetypes.Address
import barcodetypes.Email
import barcodetypes.Phone
import barcodevalues.StructuredValue

/** A contact of a barcode: name, organization, title and its phones, emails, urls and addresses. */
class ContactInfo(
    val name: StructuredValue?,
    val organization: String?,
    val title: String?,
    val phones: List<Phone>,
    val emails: List<Email>,
    val urls: List<String>,
    val addresses: List<Address>
)
