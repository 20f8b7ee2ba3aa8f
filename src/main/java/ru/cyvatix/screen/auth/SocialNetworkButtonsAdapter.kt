/*
 * RecyclerView adapter that turns a list of network codes into buttons. Each row inflates a
 * Button, takes its label and left icon from the code, and on click passes that code back to the
 * callback given at construction.
 */
package ru.cyvatix.screen.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R

/**
 * One sign-in button per social network code (the codes SocialNetworkInteractor lists); a tap
 * reports the code.
 */
class SocialNetworkButtonsAdapter(
    private val onLoginButtonClicked: (String) -> Unit
) : RecyclerView.Adapter<SocialNetworkButtonsAdapter.ViewHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            // Triggers a full refresh on every assignment, even of an equal list, because no
            // diffing is done.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_social_network_button, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // The row layout's root must itself be a Button; any other root fails this cast with
        // ClassCastException.
        private val button = itemView as Button

        fun bind(code: String) {
            button.setText(titleOf(code))
            button.setCompoundDrawablesWithIntrinsicBounds(iconOf(code), 0, 0, 0)
            // A new listener is set on every bind, so a recycled holder reports the code it was
            // last bound to.
            button.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onLoginButtonClicked(code)
                }
            })
        }
    }

    /**
     * Unknown codes fall back to the default login title instead of throwing.
     */
    @StringRes
    private fun titleOf(code: String): Int = when (code) {
        "google" -> R.string.social_network_google
        "vk" -> R.string.vkontakte
        "facebook" -> R.string.facebook
        "mail_ru" -> R.string.social_network_mail_ru
        "ok" -> R.string.social_network_ok
        "wechat" -> R.string.social_network_wechat
        "line" -> R.string.social_network_line
        "twitter" -> R.string.social_network_twitter
        else -> R.string.login_title_default
    }

    /**
     * An unknown code maps to 0, which setCompoundDrawablesWithIntrinsicBounds treats as no icon,
     * so the button shows text only.
     */
    @DrawableRes
    private fun iconOf(code: String): Int = when (code) {
        "google" -> R.drawable.ic_google_colored
        "vk" -> R.drawable.ic_vk_login
        "facebook" -> R.drawable.ic_fb_login
        "mail_ru" -> R.drawable.ic_at_symbol
        "ok" -> R.drawable.ic_ok_login
        "wechat" -> R.drawable.ic_wechat_login
        "line" -> R.drawable.ic_line_login
        "twitter" -> R.drawable.ic_twitter_login
        else -> 0
    }
}
