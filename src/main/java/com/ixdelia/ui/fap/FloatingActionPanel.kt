/*
 * A CardView that hosts a horizontal strip of menu items. Its constructor reads the menu resource,
 * text appearance, divider, text colour and icon tint from attributes. It builds a
 * FloatingActionPanelMenuView from them and links that view to a MenuBuilder through
 * FloatingActionPanelMenuPresenter. setMenuResource swaps in a fresh builder, which attaches the
 * presenter and callback, inflates items into it, and then has the view recreated. Item clicks
 * travel from the item views through the builder's callback to onItemSelected. setEnabled passes
 * the flag to the menu view and refreshes the existing item views.
 */
package com.ixdelia.ui.fap

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.ixdelia.ui.R

/**
 * Implementation of floating action panel based on [CardView].
 *
 * Supports android:enabled flag, [FloatingActionPanelMenuView] contains inner views in [LinearLayout].
 */
@SuppressLint("RestrictedApi")
class FloatingActionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs) {

    /**
     * Its return value is what the menu callback reports as handled; when it is null, the callback
     * reports false.
     */
    var onItemSelected: ((MenuItem) -> Boolean)? = null

    /**
     * Starts as an empty builder with no presenter attached, so nothing is shown until
     * setMenuResource runs.
     */
    private var menuBuilder = MenuBuilder(context)
    val menu: MenuBuilder
        get() = menuBuilder

    private val menuInflater = MenuInflater(context)
    private val menuView: FloatingActionPanelMenuView
    private val menuPresenter: FloatingActionPanelMenuPresenter

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FloatingActionPanel,
            defStyleAttr,
            0
        )
            .apply {
                val menuResId = getResourceId(R.styleable.FloatingActionPanel_fap_menu, 0)
                val textAppearanceResId =
                    getResourceId(
                        R.styleable.FloatingActionPanel_fap_textAppearance,
                        R.style.FloatingActionPanel_TextAppearance
                    )
                val divider = getDrawable(R.styleable.FloatingActionPanel_fap_divider)
                    ?: ContextCompat.getDrawable(context, R.drawable.fap_divider)
                val textStateList =
                    getColorStateList(R.styleable.FloatingActionPanel_fap_textColor)
                val iconTint =
                    getColorStateList(R.styleable.FloatingActionPanel_fap_iconTint)

                recycle()

                menuView = FloatingActionPanelMenuView(
                    context,
                    textAppearanceResId,
                    textStateList,
                    iconTint,
                    divider
                )

                menuPresenter = FloatingActionPanelMenuPresenter(menuView)
                // menuView only exists from this point, so the enabled state already applied from
                // XML is copied over here.
                menuView.isEnabled = isEnabled

                // Clicks are taken by the item views, not by the card itself.
                isClickable = false

                addView(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)

                // 0 is the fallback when fap_menu is absent, which leaves the panel empty until
                // setMenuResource is called.
                if (menuResId != 0) {
                    setMenuResource(menuResId)
                }
            }
    }

    private fun setMenu(menu: MenuBuilder) {
        // Wiring only happens for a different builder, so the same builder never gets the
        // presenter and callback twice.
        if (menuBuilder != menu) {
            menuBuilder = menu
            initMenu()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        menuView.isEnabled = enabled
        // false refreshes titles, icons and enabled state on the existing children instead of
        // recreating them.
        menuPresenter.updateMenuView(false)
    }

    /**
     * The new builder is wired to the presenter before inflation, and updateMenuView(true) then
     * recreates one view per inflated item.
     */
    fun setMenuResource(@MenuRes menuRes: Int) {
        setMenu(MenuBuilder(context))
        menuInflater.inflate(menuRes, menu)
        menuPresenter.updateMenuView(true)
    }

    /**
     * Registers the presenter on the current builder and hands the builder to the view through
     * initForMenu.
     */
    private fun initMenu() {
        menu.addMenuPresenter(menuPresenter)
        menuView.presenter = menuPresenter

        menuPresenter.initForMenu(context, menu)

        // Only item selection is forwarded; mode changes are ignored.
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuModeChange(menu: MenuBuilder) {}

            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                return onItemSelected?.invoke(item) ?: false
            }
        })
    }
}
