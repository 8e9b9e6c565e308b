// Stand-in for AppCompat's delegate of an activity's panels (shrunk name).
package androidx.appcompat.app

import menu.MenuModel

class y_2(@JvmField val X: Window) {

    fun r(menu: MenuModel) {
        X.callback?.onPanelClosed(108, menu)
    }

    class Window(@JvmField val callback: Callback?)

    interface Callback {

        fun onMenuOpened(featureId: Int, menu: MenuModel): Boolean

        fun onPanelClosed(featureId: Int, menu: MenuModel)
    }
}
