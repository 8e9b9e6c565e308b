/*
 * Root lookup recurses up parents, so nested submenus share the top menu.
 */
package menu

/** A submenu opened from item of parentMenu; its root is the parent's root. */
class SubMenuModel(val parentMenu: MenuModel, val item: Any?) : MenuModel() {

    override fun getRootMenu() = parentMenu.getRootMenu()
}
