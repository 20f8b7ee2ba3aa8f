/*
 * A loading placeholder row for the login list, whose height is sized in multiples of a button
 * row.
 */
package com.calbelor.feature.auth.login.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.view.recycler.ItemView

class LoginLoadingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    ItemView<LoginMvpView.ViewModel.LoadingModel> {

    companion object {
        fun create(parent: ViewGroup): LoginLoadingView {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.hl_auth_loading,
                parent,
                false
            ) as LoginLoadingView
        }
    }

    override fun bindTo(model: LoginMvpView.ViewModel.LoadingModel) {
        // Keeps the current width and sets the height to model.height times the button item
        // height; for example, height 3 with a 48px item gives 144px, so the placeholder fills the
        // space of three buttons.
        layoutParams = LayoutParams(
            layoutParams.width,
            model.height * resources.getDimensionPixelSize(R.dimen.hl_auth_button_item_height)
        )
    }
}
