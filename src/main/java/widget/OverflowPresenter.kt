package widget

import menu.MenuModel
import menu.PresenterCallback

/** Presents the overflow menu and tells callback about its submenus. */
class OverflowPresenter(val menu: MenuModel?, val callback: PresenterCallback?)
