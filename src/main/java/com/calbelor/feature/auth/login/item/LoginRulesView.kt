/*
 * A text row showing the rules text, with its clickable part linked to the EULA URL; binding
 * builds a SpannableString and marks that substring with a CustomTabsUrlSpan.
 */
package com.calbelor.feature.auth.login.item

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import cyvatix.common.ui.util.getString
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.utils.span.CustomTabsUrlSpan
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class LoginRulesView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs),
    ItemView<LoginMvpView.ViewModel.RulesModel> {

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<LoginMvpView.ViewAction>): LoginRulesView {
            return (LayoutInflater.from(parent.context).inflate(
                R.layout.hl_auth_rules,
                parent,
                false
            ) as LoginRulesView)
                .also {
                    it.viewActions = viewActions
                }
        }
    }

    private lateinit var viewActions: PublishRelay<LoginMvpView.ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Without a LinkMovementMethod the text view does not pass taps to the span; setting it
        // once after inflation covers every later bind.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindTo(model: LoginMvpView.ViewModel.RulesModel) {
        val rulesString = getString(R.string.hl_auth_rules, model.eulaUrl)
        val clickableString = getString(R.string.hl_auth_rules_clickable, model.eulaUrl)
        val spannable = SpannableString(rulesString)
        // Both strings are formatted with the URL, and the clickable text must occur inside the
        // full text; otherwise indexOf returns -1 and setSpan rejects the range.
        val start = rulesString.indexOf(clickableString)
        val end = start + clickableString.length
        // If the match starts at 10 and is 5 characters long, the span covers 10 up to 15;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
        spannable.setSpan(CustomTabsUrlSpan(model.eulaUrl), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannable
    }
}
