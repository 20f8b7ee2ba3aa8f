package com.calbelor.feature.auth.login.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.view.recycler.ItemView

/**
 * The heading row of the sign-in list; its text is fixed in the layout, so binding does nothing.
 */
class LoginDescriptionView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs),
    ItemView<LoginMvpView.ViewModel.TitleModel> {

    /**
     * The model carries nothing to show; the text comes only from the layout.
     */
    override fun bindTo(model: LoginMvpView.ViewModel.TitleModel) = Unit

    companion object {
        /**
         * The layout's root must be this class, or the cast throws ClassCastException; it is not
         * attached, so the list adds it.
         */
        fun create(parent: ViewGroup): LoginDescriptionView {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_auth_description, parent, false) as LoginDescriptionView
        }
    }
}
