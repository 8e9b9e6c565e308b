package widget

import android.content.ClipDescription
import android.net.Uri

/** Content given to an input: its uri, description and optional link. */
class ContentInfoBase(val uri: Uri?, val description: ClipDescription?, val linkUri: Uri?)
