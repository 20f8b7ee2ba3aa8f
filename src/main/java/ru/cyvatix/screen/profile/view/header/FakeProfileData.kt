/*
 * Supplies the placeholder avatar drawable id and placeholder user name that stand in for real
 * profile data.
 */
package ru.cyvatix.screen.profile.view.header

import android.content.res.Resources
import ru.cyvatix.base.R

object FakeProfileData {

	val avatarId: Int get() = R.drawable.img_avatar_placeholder

	fun getUserName(resources: Resources): String = resources.getString(R.string.user_name_placeholder)

}
