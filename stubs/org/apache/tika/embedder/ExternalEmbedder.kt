// Stand-in for Tika's ExternalEmbedder stream copy.
package org.apache.tika.embedder

import java.io.InputStream
import java.io.OutputStream

object ExternalEmbedder {

    @JvmStatic
    fun a(input: InputStream?, output: OutputStream?) {
        input!!.use { output!!.use(input::copyTo) }
    }
}
