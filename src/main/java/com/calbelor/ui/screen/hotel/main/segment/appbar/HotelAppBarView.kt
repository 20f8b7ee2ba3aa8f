/*
 * Shows the hotel's name, stars or property type, favorite and share buttons in a collapsing app
 * bar. Button clicks go out as HotelScreenActions through observeUiActions. bindTo applies
 * interactor models and skips repeats. setCollapsingProgress cross-fades the expanded and
 * collapsed headers.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.widget.appbar.AppBar
import com.calbelor.api.model.PropertyType
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.hotel.main.HotelScreenActions
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_hotel_appbar_view.view.*
import kotlin.math.max

class HotelAppBarView(
    context: Context,
    attributeSet: AttributeSet
) : AppBar(context, attributeSet) {

    /**
     * PublishRelay gives clicks only to current subscribers; clicks made before anyone subscribes
     * are lost.
     */
    private val appBarActions = PublishRelay.create<Any>()

    /**
     * Starts as Empty, so a first bindTo(Empty) returns early and the views stay hidden by
     * onFinishInflate.
     */
    private var appBarModel: HotelAppBarModel = HotelAppBarModel.Empty

    init {
        inflate(context, R.layout.hl_hotel_appbar_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        hideViews()

        favoritesBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Clicks on a fully faded-out button are ignored
                if (favoritesBtn.alpha > 0) {
                    appBarActions.accept(HotelScreenActions.OnFavoriteClick)
                }
            }
        })

        shareHotelBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                appBarActions.accept(HotelScreenActions.OnShareClick)
            }
        })

        // The share button is shown only when the build info enables hotel sharing.
        shareHotelBtn.isVisible = (ApplicationComponent.get().buildInfo().sharingHotelsEnabled)
    }

    fun observeUiActions(): Observable<Any> = appBarActions

    fun bindTo(model: HotelAppBarModel) {
        // Content is a data class, so an equal model with the same four fields skips all
        // rebinding.
        if (appBarModel == model) return
        when (model) {
            is HotelAppBarModel.Empty -> hideViews()
            is HotelAppBarModel.Content -> fillData(model)
        }
        appBarModel = model
    }

    private fun fillData(model: HotelAppBarModel.Content) {
        // On non-phones, isVisible = false makes the container GONE, while hideViews only makes it
        // invisible.
        centerContentContainer.isVisible = AndroidUtils.isPhone(context)
        collapsedTitle.isVisible = true
        expandedTitle.text = model.hotelName
        collapsedTitle.text = model.hotelName
        favoritesBtn.isSelected = model.isFavorite

        fillStars(model)

        val preferences = ApplicationComponent.get().appPreferences()
        // The toast appears only on a false to true change between two Content models, and only
        // once, because the preference flag is set first.
        if (appBarModel is HotelAppBarModel.Content &&
            !(appBarModel as HotelAppBarModel.Content).isFavorite &&
            model.isFavorite && !preferences.addToFavoriteToastShown.get()
        ) {
            preferences.addToFavoriteToastShown.set(true)
            Toasts.showHotelAddedToFavorites(context)
        }
    }

    private fun fillStars(model: HotelAppBarModel.Content) {
        propertyTypeView.text = model.propertyType.propertyName(resources)
        // At least five star slots: 3 stars gives 5 slots with 3 filled, and 7 stars gives 7
        // slots.
        hotelStarsView.numStars = max(5, model.hotelStars)
        hotelStarsView.progress = model.hotelStars
        // Text replaces the rating only when stars are 0 and the type is not OTHER. With 0 stars
        // and OTHER, five empty stars are shown.
        propertyTypeView.isVisible = model.hotelStars == 0 && model.propertyType != PropertyType.Extended.OTHER
        hotelStarsView.isVisible = !(model.hotelStars == 0 && model.propertyType != PropertyType.Extended.OTHER)
    }

    private fun hideViews() {
        // isInvisible keeps the views' layout space, so the bar does not shift when content
        // arrives.
        centerContentContainer.isInvisible = true
        collapsedTitle.isInvisible = true
    }

    fun setCollapsingProgress(progress: Float) {
        // Progress 0 shows only the expanded content, 1 only the collapsed title, and 0.3 gives
        // alphas of 0.7 and 0.3.
        centerContentContainer.alpha = 1 - progress
        collapsedTitle.alpha = progress
    }
}
