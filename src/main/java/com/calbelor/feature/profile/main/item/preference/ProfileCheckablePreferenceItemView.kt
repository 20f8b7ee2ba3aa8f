/*
 * Shows one switch-style preference row and reports its toggles. bindTo picks the title and hint
 * strings for the model's subtype and sets the checked state from model.isEnabled. It then
 * subscribes to checkedChanges, so each emission pushes OnCheckablePreferenceItemClicked with the
 * bound model into the relay from create. The subscription is kept in a field and swapped on every
 * bind.
 */
package com.calbelor.feature.profile.main.item.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.getString

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.feature.profile.main.ProfileMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.android.synthetic.main.hl_view_profile_item_checkable_preference.view.*

import timber.log.Timber

class ProfileCheckablePreferenceItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<ProfileItemModel.CheckablePreferenceItemModel> {

    private lateinit var viewActions: Relay<ProfileMvpView.ViewAction>
    /**
     * Starts as an already-disposed instance so the first bindTo can call dispose() without a null
     * check.
     */
    private var checkedChangesDisposable: Disposable = Disposables.disposed()

    override fun bindTo(model: ProfileItemModel.CheckablePreferenceItemModel) {
        when (model) {
            is ProfileItemModel.CheckablePreferenceItemModel.ShowDormitoryRoomsAndSharedBathroomsItemModel -> {
                setUpLayout(R.string.hl_show_dormitory_rooms_and_shared_bathrooms_title, R.string.hl_show_dormitory_rooms_and_shared_bathrooms_summary)
            }
        }

        // The old subscription is dropped before isChecked is touched. That way a recycled row
        // neither reports the programmatic state change nor sends actions that carry the previous
        // model.
        checkedChangesDisposable.dispose()

        preferenceView.isChecked = model.isEnabled
        checkedChangesDisposable = preferenceView.checkedChanges().subscribeBy(
            onNext = { viewActions.accept(ProfileMvpView.ViewAction.OnCheckablePreferenceItemClicked(model)) },
            onError = Timber::w
        )
    }

    /**
     * Titles and hints are resource ids resolved through getString. The title goes through
     * preferenceView's own setText, and the hint goes straight to its TextView.
     */
    private fun setUpLayout(@StringRes titleRes: Int, @StringRes hintRes: Int) {
        preferenceView.setText(getString(titleRes))
        preferenceHintView.text = getString(hintRes)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewActions: Relay<ProfileMvpView.ViewAction>
        ): ProfileCheckablePreferenceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_view_profile_item_checkable_preference, parent, false) as ProfileCheckablePreferenceItemView)
                .also {
                    it.viewActions = viewActions
                }
        }
    }
}
