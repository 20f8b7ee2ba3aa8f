/*
 * A card view that shows a user's name, a round avatar, the icon of the social network they signed
 * in with, and a label for editing or filling in contacts. The layout is inflated into the card in
 * init, so the synthetic view references exist before setData is called. setData maps the network
 * key to a drawable resource and loads the avatar through Fresco's hierarchy. The placeholder
 * drawable is used for both the loading image and the failure image.
 */
package ru.cyvatix.screen.profile.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.drawee.generic.RoundingParams
import kotlinx.android.synthetic.main.view_profile_info_card.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.view.header.FakeProfileData
import ru.cyvatix.ui.views.CardView

class ProfileInfoCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.view_profile_info_card, this, true)
    }

    fun setData(
        name: String?,
        avatarUrl: String?,
        socialNetwork: String,
        contactsFilled: Boolean
    ) {
        tvName.text = name
        val drawable = getDrawableResForSocialNetwork(socialNetwork)
        // A key with no mapping, such as "github", resolves to 0. That hides the icon and passes
        // null to setImageDrawable.
        ivSocial.visibility = if (drawable == 0) View.GONE else View.VISIBLE
        ivSocial.setImageDrawable(getSocialNetworkDrawable(drawable))
        setUpUserAvatar(avatarUrl)
        if (contactsFilled) {
            tvEditContacts.setText(R.string.edit_contacts)
        } else {
            tvEditContacts.setText(R.string.fill_contacts)
        }
    }

    private fun setUpUserAvatar(avatarUrl: String?) {
        // The same placeholder serves as both the loading image and the failure image, so a
        // missing or failing avatar still shows it.
        val defaultDrawable = AppCompatResources
            .getDrawable(ivAvatar.context, FakeProfileData.avatarId)
        with(ivAvatar) {
            setImageURI(avatarUrl)
            hierarchy.setPlaceholderImage(defaultDrawable)
            hierarchy.setFailureImage(defaultDrawable)
            val roundingParams = RoundingParams.fromCornersRadius(5f)
            roundingParams.setRoundAsCircle(true)
            hierarchy.roundingParams = roundingParams
        }
    }

    private fun getSocialNetworkDrawable(@DrawableRes resId: Int): Drawable? {
        return if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
    }

    @DrawableRes
    private fun getDrawableResForSocialNetwork(socialNetwork: String): Int {
        // Matching is exact and case-sensitive, so "Facebook" falls to else and yields 0. The same
        // table is repeated in ProfileHeader, so the two copies must be changed together.
        return when (socialNetwork) {
            "facebook" -> R.drawable.ic_fb_login
            "google" -> R.drawable.ic_google_colored
            "twitter" -> R.drawable.ic_twitter_login
            "vk" -> R.drawable.ic_vk_login
            "ok" -> R.drawable.ic_ok_login
            "mail_ru" -> R.drawable.ic_at_symbol
            "wechat" -> R.drawable.ic_wechat_login
            "line" -> R.drawable.ic_line_login
            else -> 0
        }
    }
}
