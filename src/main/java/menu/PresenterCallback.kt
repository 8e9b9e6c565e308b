package menu

/** Told when a menu closes and when a submenu opens; onOpenSubMenu returns whether it handled it. */
interface PresenterCallback {

    fun onCloseMenu(m: MenuModel, z: Boolean)

    fun onOpenSubMenu(m1: MenuModel): Boolean
}
