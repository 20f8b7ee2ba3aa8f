package com.calbelor.ui.utils.auth

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calbelor.ui.R

/**
 * How a social network is shown on sign-in buttons and the profile avatar: background and text
 * colours and the network's icon.
 */
enum class SocialNetworkStyle(
    val code: String,
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
    @DrawableRes val icon: Int
) {
    /**
     * fromCode matches codes exactly and case-sensitively. Only GOOGLE and OTHER use the dark text
     * colour.
     */
    GOOGLE("google", R.color.hl_social_google_background, R.color.hl_social_dark_text, R.drawable.hl_ic_social_google),
    TWITTER("twitter", R.color.hl_social_twitter_background, R.color.hl_social_light_text, R.drawable.hl_ic_social_twitter),
    VK("vk", R.color.hl_social_vk_background, R.color.hl_social_light_text, R.drawable.hl_ic_social_vk),
    FACEBOOK("facebook", R.color.hl_social_facebook_background, R.color.hl_social_light_text, R.drawable.hl_ic_social_facebook),
    OK("ok", R.color.hl_social_ok_background, R.color.hl_social_light_text, R.drawable.hl_ic_social_ok),
    MAIL_RU("mail_ru", R.color.hl_social_mail_ru_background, R.color.hl_social_light_text, R.drawable.hl_ic_social_mail_ru),
    LINE("line", R.color.hl_social_line_background, R.color.hl_social_light_text, R.drawable.hl_ic_social_line),
    WECHAT("wechat", R.color.hl_social_wechat_background, R.color.hl_social_light_text, R.drawable.hl_ic_social_wechat),
    OTHER("other", R.color.hl_social_other_background, R.color.hl_social_dark_text, R.drawable.hl_ic_social_other);

    /**
     * A null code also gets OTHER, as no entry has a null code. The first match wins, so codes
     * must stay unique.
     */
    companion object Factory {

        /** The style of the network with the given code; unknown or empty codes get OTHER. */
        fun fromCode(code: String?): SocialNetworkStyle = values().firstOrNull { it.code == code } ?: OTHER
    }
}
