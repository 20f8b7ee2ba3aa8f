/*
 * A list row showing a section heading on the account screen. create() inflates it from its
 * layout, and bindTo() copies the model's text into the view.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.SectionTitleModel
import com.calbelor.ui.view.recycler.ItemView

/** Header row of a section of the account screen, showing the model's text. */
class AccountSectionTitleItemView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs),
    ItemView<SectionTitleModel> {

    override fun bindTo(model: SectionTitleModel) {
        // Replaces whatever text an earlier bind or the layout had set, so a recycled row never
        // shows a stale heading.
        text = model.text
    }

    companion object {
        fun create(parent: ViewGroup): AccountSectionTitleItemView {
            // The layout's root must be this class, or the cast throws ClassCastException. With
            // attachToRoot false, the caller adds the view to the parent.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_view_account_item_section_title, parent, false) as AccountSectionTitleItemView
        }
    }
}
