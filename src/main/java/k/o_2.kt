package k

/** Minified androidx.appcompat.view.menu.MenuPresenter.Callback (a guess): c = onCloseMenu, j = onOpenSubMenu. */
interface o_2 {
    fun c(menu: i, allMenusAreClosing: Boolean)
    fun j(subMenu: i): Boolean
}

/** Minified androidx.appcompat.view.menu.MenuBuilder (a guess, with [o_2]). */
typealias i = androidx.appcompat.view.menu.MenuBuilder
