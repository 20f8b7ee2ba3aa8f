/*
 * Describes each support contact channel as a Parcelable record of display resources plus the
 * Intent that opens the channel. Every subclass gives defaults for order, title, icon and
 * background colour, leaving the intent as the only required argument. The default orders 0, 1 and
 * 2 give Email, VK and Facebook distinct positions.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize
import ru.cyvatix.base.R

sealed class PresentationSupportContact(
    open val order: Int,
    @StringRes open val title: Int,
    @DrawableRes open val icon: Int,
    @ColorRes open val backgroundColor: Int,
    open val intent: Intent
) : Parcelable {

    @Parcelize
    data class Email(
        override val order: Int = 0,
        @StringRes override val title: Int = R.string.app_rate_write_letter,
        @DrawableRes override val icon: Int = R.drawable.ic_email,
        @ColorRes override val backgroundColor: Int = R.color.email,
        override val intent: Intent
    ) : PresentationSupportContact(order, title, icon, backgroundColor, intent)

    @Parcelize
    data class VK(
        override val order: Int = 1,
        @StringRes override val title: Int = R.string.vkontakte,
        @DrawableRes override val icon: Int = R.drawable.ic_vk_login,
        @ColorRes override val backgroundColor: Int = R.color.social_vk_500,
        override val intent: Intent
    ) : PresentationSupportContact(order, title, icon, backgroundColor, intent)

    @Parcelize
    data class Facebook(
        override val order: Int = 2,
        @StringRes override val title: Int = R.string.facebook,
        @DrawableRes override val icon: Int = R.drawable.ic_facebook,
        @ColorRes override val backgroundColor: Int = R.color.social_fb_500,
        override val intent: Intent
    ) : PresentationSupportContact(order, title, icon, backgroundColor, intent)
}
