/*
 * A Mosby MVP header for the profile screen that shows the login or logout controls, the user's
 * name, a round avatar, the social network icon and the contacts label. In init the presenter is
 * taken from the shared ProfileComponent, and createPresenter returns that same instance.
 * setAuthorized stores the auth state and network key, which setProfile reads later, so it must
 * come first for the name and icon to match. Logout progress is a flag: showLogoutProgress sets
 * it, and the next setAuthorized clears it. That either restores the logout button or hides its
 * wrapper.
 */
package ru.cyvatix.screen.profile.view.header

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.facebook.drawee.generic.RoundingParams
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import kotlinx.android.synthetic.main.view_profile_tablet_header.view.*
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.dependency.ProfileComponent
import ru.cyvatix.screen.profile.dependency.ProfileComponentHolder
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter
import ru.cyvatix.ui.toast.Toasts

class ProfileHeader @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : MvpRelativeLayout<ProfileHeaderView, ProfileHeaderPresenter>(context, attrs), ProfileHeaderView {

	/**
	 * This is read from the holder once, at construction. The presenter assigned in init comes
	 * from it.
	 */
	private var component: ProfileComponent? = ProfileComponentHolder.profileComponent
	private var isProgressVisible = false
	private var socialNetwork = ""
	private var authorized = false

	init {
		presenter = component?.profileHeaderPresenter
		setUp()
	}

	/**
	 * Mosby gets the injected instance instead of a newly built presenter.
	 */
	override fun createPresenter(): ProfileHeaderPresenter = presenter

	override fun showLogoutProgress() {
		isProgressVisible = true
		btnLogout.visibility = View.GONE
		pvProgressLogout.visibility = View.VISIBLE
	}

	override fun setAuthorized(
		authorized: Boolean,
		socialNetwork: String
	) {
		// Both fields are consumed by setUpUserName and setUpSocialNetworkIcon during a later
		// setProfile call.
		this.authorized = authorized
		this.socialNetwork = socialNetwork
		setUpView()
	}

	override fun setProfile(profile: Profile, contactsFilled: Boolean) {
		setUpUserName(profile.name)
		setUpUserAvatar(profile.photo)
		setUpSocialNetworkIcon()
		if (contactsFilled) {
			tvEditContacts.setText(R.string.edit_contacts)
		} else {
			tvEditContacts.setText(R.string.fill_contacts)
		}
	}

	private fun setUpUserName(name: String?) {
		// An unauthorized user always sees the placeholder name, whatever the profile contains. An
		// authorized user with a null or blank name has the name view hidden.
		if (authorized == false) {
			tvName.visibility = View.VISIBLE
			tvName.text = FakeProfileData.getUserName(resources)
		} else if (name.isNullOrBlank()) {
			tvName.visibility = View.GONE
		} else {
			tvName.visibility = View.VISIBLE
			tvName.text = name
		}
	}

	private fun setUpUserAvatar(photo: String?) {
		with(ivAvatar) {
			setImageURI(photo)
			hierarchy.setPlaceholderImage(AppCompatResources.getDrawable(context, FakeProfileData.avatarId))
			hierarchy.setFailureImage(AppCompatResources.getDrawable(context, FakeProfileData.avatarId))
			val roundingParams = RoundingParams.fromCornersRadius(5f)
			roundingParams.setRoundAsCircle(true)
			hierarchy.roundingParams = roundingParams
		}
	}

	private fun setUpSocialNetworkIcon() {
		// An unauthorized user never shows an icon, even if socialNetwork still holds an earlier
		// key.
		if (authorized == false) {
			imgSocial.visibility = View.GONE
			return
		}
		val drawable = getDrawableResForSocialNetwork()
		// For example, "vk" gives ic_vk_login and shows the icon, while "" gives 0 and hides it.
		imgSocial.visibility = if (drawable != 0) View.VISIBLE else View.GONE
		imgSocial.setImageDrawable(getSocialNetworkDrawable(drawable))
	}

	private fun setUp() {
		inflate(context, R.layout.view_profile_tablet_header, this)
		pvProgressLogout.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
		btnLogin.setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				presenter.onLoginButtonPressed()
			}
		})
		btnLogout.setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				presenter.onLogoutButtonPressed()
			}
		})
	}

	override fun showNoInternetToast() = Toasts.showNoInternet(context)

	private fun setUpView() {
		btnLogin.visibility = if (authorized) View.GONE else View.VISIBLE
		logoutBtnWrapper.visibility = if (authorized) View.VISIBLE else View.GONE
		// If logout is in progress, the button stays hidden here and hideLogoutProgress then
		// settles the final state. With authorized=false, the progress and the wrapper are hidden.
		// With authorized=true, the button returns and the progress is hidden.
		btnLogout.visibility = if (isProgressVisible) View.GONE else View.VISIBLE
		if (isProgressVisible) {
			hideLogoutProgress(authorized)
		}
		tvEditContacts.visibility = if (authorized) View.VISIBLE else View.GONE
		ivArrow.visibility = if (authorized) View.VISIBLE else View.GONE
		if (authorized) {
			infoContainer.setOnClickListener(object : MonkeySafeClickListener() {
				override fun onSafeClick(v: View) {
					presenter.onEditContactsClicked()
				}
			})
		} else {
			// Turning off clickability stops taps from reaching any listener attached during an
			// earlier authorized call.
			infoContainer.isClickable = false
		}
	}

	private fun hideLogoutProgress(showLogoutButton: Boolean) {
		isProgressVisible = false
		// When logged out, the whole wrapper is hidden, so the logout button's own visibility no
		// longer matters.
		if (showLogoutButton == false) {
			pvProgressLogout.visibility = View.GONE
			logoutBtnWrapper.visibility = View.GONE
		} else {
			btnLogout.visibility = View.VISIBLE
			pvProgressLogout.visibility = View.GONE
		}
	}

	private fun getSocialNetworkDrawable(@DrawableRes resId: Int): Drawable? {
		return if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
	}

	@DrawableRes
	private fun getDrawableResForSocialNetwork(): Int {
		// This reads the socialNetwork field stored by setAuthorized, and any unknown key returns
		// 0.
		return when (socialNetwork) {
			"facebook" -> ru.cyvatix.base.R.drawable.ic_fb_login
			"google" -> ru.cyvatix.base.R.drawable.ic_google_colored
			"twitter" -> ru.cyvatix.base.R.drawable.ic_twitter_login
			"vk" -> ru.cyvatix.base.R.drawable.ic_vk_login
			"ok" -> ru.cyvatix.base.R.drawable.ic_ok_login
			"mail_ru" -> ru.cyvatix.base.R.drawable.ic_at_symbol
			"wechat" -> ru.cyvatix.base.R.drawable.ic_wechat_login
			"line" -> ru.cyvatix.base.R.drawable.ic_line_login
			else -> 0
		}
	}

}
