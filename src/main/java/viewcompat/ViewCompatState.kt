/*
 * The WeakHashMap holds views weakly, so an entry vanishes once its view is garbage-collected.
 */
package viewcompat

import android.view.View
import java.util.WeakHashMap

/** State shared by the view-compat helpers, created on first use. */
object ViewCompatState {

    val weakViews = WeakHashMap<View, Any>()
}
