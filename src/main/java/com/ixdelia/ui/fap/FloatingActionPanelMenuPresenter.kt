/*
 * A minimal MenuPresenter whose only job is linking a MenuBuilder to a
 * FloatingActionPanelMenuView. It passes the builder to the view and turns update requests into
 * either a full rebuild or an in-place refresh. Submenus, action views, saved state and presenter
 * callbacks are not handled: those methods do nothing, return null or report false.
 */
package com.ixdelia.ui.fap

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuView
import androidx.appcompat.view.menu.SubMenuBuilder

internal class FloatingActionPanelMenuPresenter(
    private val menuView: FloatingActionPanelMenuView,
    private val id: Int = 1
) : MenuPresenter {
    override fun initForMenu(context: Context, menu: MenuBuilder) {
        menuView.initialize(menu)
    }

    override fun getMenuView(root: ViewGroup): MenuView = menuView

    /**
     * true recreates every item view; false keeps the children, so their count and order must
     * still match the menu's items.
     */
    override fun updateMenuView(cleared: Boolean) {
        if (cleared) {
            menuView.buildMenuView()
        } else {
            menuView.updateMenuView()
        }
    }

    override fun setCallback(cb: MenuPresenter.Callback) {}

    override fun getId(): Int = id

    override fun onRestoreInstanceState(state: Parcelable) {}

    override fun onSubMenuSelected(subMenu: SubMenuBuilder): Boolean = false

    override fun onSaveInstanceState(): Parcelable? = null

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    override fun flagActionItems(): Boolean = false

    override fun expandItemActionView(menu: MenuBuilder, item: MenuItemImpl): Boolean = false

    override fun collapseItemActionView(menu: MenuBuilder, item: MenuItemImpl): Boolean = false
}
