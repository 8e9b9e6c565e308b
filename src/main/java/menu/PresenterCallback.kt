/*
 * MenuModel.close calls onCloseMenu with itself and its allMenus flag.
 */
package menu

/** Told when a menu closes and when a submenu opens; onOpenSubMenu returns whether it handled it. */
interface PresenterCallback {

    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)

    fun onOpenSubMenu(subMenu: MenuModel): Boolean
}
