/*
 * Open so SubMenuModel can report its parent's root; with no callback close does nothing.
 */
package menu

/** A menu; closing it tells its callback, with whether all menus are closing. */
open class MenuModel(private val callback: PresenterCallback? = null) {

    open fun getRootMenu(): MenuModel = this

    fun close(allMenus: Boolean) {
        callback?.onCloseMenu(this, allMenus)
    }
}
