/*
 * InputContentApi25 names ContentInfoBase from the widget package.
 */
package inputcontent

import widget.ContentInfoBase

typealias InputContentApi25 = ContentInfoBase
