/*
 * A card row for one social network in the login list: binding applies the network's name and
 * style, and a click publishes OnAuthRequested with that network's code to the relay shared with
 * the list.
 */
package com.calbelor.feature.auth.login.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.hl_auth_button.view.*

class LoginButton(context: Context, attributeSet: AttributeSet) :
    CardView(context, attributeSet), ItemView<LoginMvpView.ViewModel.NetworkModel> {

    companion object {
        /**
         * Inflates with attachToRoot false so the list can attach the view itself; the layout root
         * must be a LoginButton or the cast fails.
         */
        fun create(parent: ViewGroup, viewActions: PublishRelay<LoginMvpView.ViewAction>): LoginButton =
            (LayoutInflater.from(parent.context).inflate(
                R.layout.hl_auth_button,
                parent,
                false
            ) as LoginButton)
                .also {
                    it.viewActions = viewActions
                }
    }

    // Set only by create; a view inflated any other way throws on its first click.
    private lateinit var viewActions: PublishRelay<LoginMvpView.ViewAction>

    private lateinit var model: LoginMvpView.ViewModel.NetworkModel

    override fun bindTo(model: LoginMvpView.ViewModel.NetworkModel) {
        this.model = model

        // Replaced on every bind so a recycled view reports the code of the model it now shows.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(LoginMvpView.ViewAction.OnAuthRequested(model.code))
            }
        })

        nameView.text = model.name
        model.style.run {
            setCardBackgroundColor(getColor(backgroundColor))
            nameView.setTextColor(getColor(textColor))
            iconView.setImageResource(icon)
        }
    }
}
