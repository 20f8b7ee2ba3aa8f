/*
 * Builds and drives the profile home screen: it reacts to presenter calls by filling a documents
 * list, showing sign-in or registration headers, a support contact form and logout progress, and
 * it forwards user taps back to the presenter. Instances are made through the companion create,
 * which inflates the layout (running onFinishInflate) and then, outside edit mode, builds the
 * Dagger component and takes its presenter. Click handlers read presenter only when tapped, so
 * wiring them during inflation, before setUp assigns it, is fine. Several container views are
 * looked up again on every call instead of being cached.
 */
package ru.cyvatix.screen.profile.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString
import cyvatix.common.ui.util.inflate

import com.google.android.material.card.MaterialCardView

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.repositories.support_contacts.model.SupportContact
import ru.cyvatix.screen.common.MvpConstraintLayout
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.screen.profile.dependency.DaggerProfileHomeScreenComponent
import ru.cyvatix.screen.profile.dependency.ProfileHomeScreenComponent
import ru.cyvatix.screen.profile.dependency.ProfileModule
import ru.cyvatix.screen.profile.presenter.ProfileHomeScreenPresenter
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.screen.profile.support.ProfileSupportModel
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.toolbar.AppBar
import ru.cyvatix.ui.views.DocumentCardView
import ru.cyvatix.ui.views.FlatTranslucentButton
import ru.cyvatix.ui.views.IconizedButton
import ru.cyvatix.ui.views.ProfileDocumentsEmptyView
import ru.cyvatix.ui.views.ProfileMenuItemView

/**
 * Is both the MVP view the presenter talks to and the callbacks object used by the profile
 * fragment for titles, state and lifecycle hooks.
 */
class ProfileHomeScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MvpConstraintLayout<ProfileHomeMvpView, ProfileHomeScreenPresenter>(
    context,
    attrs
), ProfileHomeMvpView, BaseProfileViewCallbacks {

    /**
     * Holds the Dagger graph that supplies the presenter; it is set in setUp and cleared on
     * detach.
     */
    private var component: ProfileHomeScreenComponent? = null

    /**
     * Runs during inflation in create, before setUp, so the listeners below reach presenter only
     * lazily when tapped.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // True only when the tablet flag is set and the device is in landscape; a phone in
        // landscape takes the else branch.
        val isLandscape = with(context) {
            resources.getBoolean(ru.cyvatix.core.R.bool.is_tablet) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        // Tablet landscape hides the app bar, profile card and included block, and wires none of
        // the click handlers below.
        if (isLandscape) {
            findViewById<AppBar>(R.id.appBar)?.isGone = true
            findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.isGone = true
            findViewById<View>(R.id.include)?.isGone = true
        } else {
            findViewById<AppBar>(R.id.appBar)?.isVisible = true
            findViewById<View>(R.id.include)?.isVisible = true

            findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onProfileViewClicked()
                }
            })


            // Tints the logout spinner white, keeping the drawable's shape through SRC_IN.
            findViewById<ProgressBar>(R.id.pbLogout)
                ?.indeterminateDrawable
                ?.setColorFilter(
                    Color.WHITE,
                    PorterDuff.Mode.SRC_IN
                )

            findViewById<ImageView>(R.id.btnToolbarLogout)?.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onLogoutButtonPressed()
                }
            })

            // Unlike the toolbar lookups above, these menu lookups use no safe call, so the layout
            // must contain the three menu items.
            findViewById<ProfileMenuItemView>(R.id.btnSupport).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onSupportButtonClicked()
                }
            })


            findViewById<ProfileMenuItemView>(R.id.btnInformation).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onInformationButtonClicked()
                }
            })

            findViewById<ProfileMenuItemView>(R.id.btnSettings).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onSettingsButtonClicked()
                }
            })
        }
    }

    /**
     * Drops the component reference when the view leaves the window; setUp is the only place it is
     * rebuilt.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        component = null
    }

    /**
     * Returns the presenter injected in setUp rather than constructing one.
     */
    override fun createPresenter(): ProfileHomeScreenPresenter = presenter

    /**
     * Uses the View's own instance state, so what is saved depends on the saved state of this
     * layout and its children.
     */
    override fun saveState(): Parcelable? {
        return onSaveInstanceState()
    }

    override fun getTitle(): String? {
        return resources.getString(R.string.profile)
    }

    override fun getLandscapeMenuItemId(): Int {
        return R.id.btnProfile
    }

    override fun restoreState(savedState: Parcelable) {
        onRestoreInstanceState(savedState)
    }

    override fun onViewAttached(profileFragment: ProfileFragment) {

    }

    override fun onViewDetached(profileFragment: ProfileFragment) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    /**
     * Produces one card per document followed by the all-documents button; two documents give
     * three children, and an empty list gives only the button.
     */
    override fun setDocuments(documents: List<PersonalInfo>) {
        val views = mutableListOf<View>()
        documents.forEach {
            views.add(createDocumentItemView(it))
        }
        views.add(createAllDocumentsButton())

        updateDocumentsList(views)
    }

    /**
     * The empty case shows a single help view and no all-documents button.
     */
    override fun showEmptyDocumentsView() {
        val views = mutableListOf<View>()
        views.add(createDocumentsHelpView())

        updateDocumentsList(views)
    }

    /**
     * Clears the auth container before inflating, so repeated calls leave only one header.
     */
    override fun showUserNotAuthorizedView() {
        val authViewContainer = findViewById<LinearLayout>(R.id.llAuthViewContainer)
        authViewContainer.removeAllViews()

        authViewContainer.inflate(R.layout.item_profile_not_authorized_header, true).also {
            it.findViewById<TextView>(R.id.tvProfileDescription).text = it.getString(
                R.string.profile_description,
                authViewContainer.context.run {
                    // Puts the application label from the package manager into the description
                    // string.
                    packageManager.getApplicationLabel(applicationInfo).toString()
                }
            )
            // Hides a profile card inside the inflated header, if the header has one.
            it.findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.isGone = true
        }

        setUpLoginButton(authViewContainer)
    }

    /**
     * Mirrors showUserNotAuthorizedView with the not-registered header, its bell image and its own
     * description text.
     */
    override fun showUserNotRegisteredView() {
        val authViewContainer = findViewById<LinearLayout>(R.id.llAuthViewContainer)
        authViewContainer.removeAllViews()

        authViewContainer.inflate(R.layout.item_profile_user_not_registered_header, true).also {
            it.findViewById<ImageView>(R.id.ivFirst).setImageResource(R.drawable.img_bell)
            it.findViewById<TextView>(R.id.tvFirst).setText(R.string.profile_first_description_new)
            it.findViewById<TextView>(R.id.tvThirdDescription).text = it.getString(
                R.string.profile_fourth_description,
                authViewContainer.context.run {
                    packageManager.getApplicationLabel(applicationInfo).toString()
                }
            )
            it.findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.isGone = true
        }

        setUpLoginButton(authViewContainer)
    }

    /**
     * Shared by both headers; does nothing when the header has no login button.
     */
    private fun setUpLoginButton(authViewContainer: View) {
        authViewContainer.findViewById<View>(R.id.btnLogin)?.let { loginButton ->
            loginButton.visibility = if (loginButton.context.resources.getBoolean(ru.cyvatix.core.R.bool.is_tablet)) {
                View.GONE
            } else {
                View.VISIBLE
            }

            loginButton.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onLoginClicked()
                }
            })
        }
    }

    /**
     * Removing the auth container's children removes whichever sign-in or registration header is
     * showing.
     */
    override fun hideStubViews() {
        findViewById<LinearLayout>(R.id.llAuthViewContainer).removeAllViews()
    }

    /**
     * The documents container and its title are always hidden or shown together.
     */
    override fun hideDocuments() {
        findViewById<LinearLayout>(R.id.llDocumentsContainer).visibility = View.GONE
        findViewById<TextView>(R.id.tvDocumentsTitle).visibility = View.GONE
    }

    override fun showDocuments() {
        findViewById<LinearLayout>(R.id.llDocumentsContainer).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvDocumentsTitle).visibility = View.VISIBLE
    }

    override fun initContactUsForm(
        showForm: Boolean,
        showFAQ: Boolean,
        supportModel: ProfileSupportModel
    ) {
        // The card's visibility follows showForm on every call; returning early when it is hidden
        // leaves the FAQ button and contact buttons untouched.
        findViewById<MaterialCardView>(R.id.contactUsLayout).isVisible = showForm

        if (!showForm) return

        findViewById<FlatTranslucentButton>(R.id.contactUsFAQ).isVisible = showFAQ
        // Replaces any earlier FAQ listener, so repeated calls keep a single handler.
        findViewById<FlatTranslucentButton>(R.id.contactUsFAQ).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    presenter.onOpenFaqClicked()
                }
            }
        )

        drawContacts(supportModel)
    }

    /**
     * Rebuilds the contact buttons from scratch each time so they match the model's current
     * contacts.
     */
    private fun drawContacts(profileSupportModel: ProfileSupportModel) {
        val supportContacts = profileSupportModel.supportContacts
        // With two or fewer contacts, buttons show text with the icon at the text start; three or
        // more show a centred icon only.
        val compactSupport = supportContacts.count() <= 2

        // The container is hidden when there are no contacts, and emptied in either case.
        findViewById<LinearLayout>(R.id.contactButtonsContainer).isVisible = supportContacts.isNotEmpty()
        findViewById<LinearLayout>(R.id.contactButtonsContainer).removeAllViews()

        // A contact is dimmed only when a recently used method is recorded and differs from it:
        // with a recent method of "email", the e-mail button stays active and the others become
        // inactive; with an empty recent method, all stay active.
        supportContacts.forEach { contact ->
            val contactInactive = profileSupportModel.recentUsedContactMethod.isNotEmpty() &&
                contact.code != profileSupportModel.recentUsedContactMethod
            // This when is an expression with no else, so a new SupportContact subtype needs its
            // own branch here.
            val button = when (contact) {
                is SupportContact.VK -> {
                    createContactButton(
                        contact, contactInactive, compactSupport, R.string.contact_us_write,
                        R.drawable.ic_vk_login, R.drawable.btn_vkontakte
                    )
                }
                is SupportContact.EMAIL -> {
                    createContactButton(
                        contact, contactInactive, compactSupport, R.string.contact_us_write,
                        R.drawable.ic_email, R.drawable.btn_email
                    )
                }
                is SupportContact.FACEBOOK -> {
                    createContactButton(
                        contact, contactInactive, compactSupport, R.string.contact_us_write,
                        R.drawable.ic_facebook, R.drawable.btn_facebook
                    )
                }
            }
            findViewById<LinearLayout>(R.id.contactButtonsContainer).addView(button)
        }
    }

    /**
     * Relies on the SupportContact stored as each button's tag in createContactButton; children
     * without such a tag, or with the chosen contact's code, end up active.
     */
    override fun makeOtherContactButtonsInactive(contact: SupportContact) {
        findViewById<LinearLayout>(R.id.contactButtonsContainer).forEach { buttonView ->
            val buttonContact = buttonView.tag as? SupportContact
            (buttonView as? IconizedButton)?.setInactive(
                buttonContact != null && buttonContact.code != contact.code
            )
        }
    }

    /**
     * Clears the inactive state of every IconizedButton child, whatever its tag.
     */
    override fun activateAllContactsButtons() {
        findViewById<LinearLayout>(R.id.contactButtonsContainer).forEach { buttonView ->
            (buttonView as? IconizedButton)?.setInactive(false)
        }
    }

    /**
     * Builds one support button whose tag is the contact, which makeOtherContactButtonsInactive
     * reads back later.
     */
    private fun createContactButton(
        contact: SupportContact,
        isInactive: Boolean,
        withText: Boolean,
        @StringRes actionNameRes: Int,
        @DrawableRes iconRes: Int,
        @DrawableRes backgroundRes: Int
    ): View {
        val btnHeight = resources.getDimensionPixelSize(R.dimen.contact_us_button_height)
        // Zero size with weight 1 makes all contact buttons split the container's length along its
        // orientation equally, with the same margin on every side.
        val layoutParams = LinearLayout.LayoutParams(0, btnHeight).apply {
            weight = 1f
            resources.getDimensionPixelSize(R.dimen.contact_us_button_margin).let {
                setMargins(it, it, it, it)
            }
        }

        return IconizedButton(context, null).apply {
            if (withText) {
                setText(actionNameRes)
                // In text mode the icon sits beside the text with no extra gap.
                iconMargin = 0
                iconGravity = IconizedButton.IconGravity.ICON_GRAVITY_TEXT_START
            } else {
                iconGravity = IconizedButton.IconGravity.ICON_GRAVITY_CENTER
            }
            setIconResource(iconRes)
            setBackgroundResource(backgroundRes)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            tag = contact
            // Uses a plain click listener, unlike the other buttons on this screen, and passes the
            // contact to the presenter.
            setOnClickListener {
                presenter.onSupportMethodSelected(contact)
            }
            this.layoutParams = layoutParams
            setInactive(isInactive)
        }
    }

    /**
     * Fills the card even on tablets, where it is then hidden.
     */
    override fun showProfileInfo(
        name: String?,
        avatarUrl: String?,
        socialNetwork: String,
        contactsFilled: Boolean
    ) {
        findViewById<ProfileInfoCardView>(R.id.vProfileInfo)?.apply {
            setData(name, avatarUrl, socialNetwork, contactsFilled)
            visibility = if (context.resources.getBoolean(ru.cyvatix.core.R.bool.is_tablet)) {
                GONE
            } else {
                VISIBLE
            }
        }
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    /**
     * The spinner and the logout icon swap places while logout runs; hideLogoutProgress reverses
     * this.
     */
    override fun showLogoutProgress() {
        findViewById<ImageView>(R.id.btnToolbarLogout)?.isGone = true
        findViewById<ProgressBar>(R.id.pbLogout)?.isVisible = true
    }

    override fun hideLogoutProgress() {
        findViewById<ImageView>(R.id.btnToolbarLogout)?.isVisible = true
        findViewById<ProgressBar>(R.id.pbLogout)?.isGone = true
    }

    /**
     * The whole logout control is hidden for unauthorised users.
     */
    override fun setAuthorized(authorized: Boolean) {
        findViewById<FrameLayout>(R.id.logoutBtnWrapper)?.isGone = !authorized
    }

    /**
     * The button is inflated against the documents container and is added to it later by
     * updateDocumentsList.
     */
    private fun createAllDocumentsButton(): View {
        return findViewById<LinearLayout>(R.id.llDocumentsContainer).inflate(R.layout.button_all_documents)
            .apply {
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) { presenter.allDocumentsClicked() }
                })
            }
    }

    /**
     * Builds the screen's Dagger component from the app component, this view and the router, then
     * takes the presenter from it.
     */
    private fun setUp(router: ProfileScreenRouter) {
        component = DaggerProfileHomeScreenComponent
            .builder()
            .appComponent(AppComponent.get())
            .viewModule(ViewModule(this@ProfileHomeScreenView))
            .profileModule(ProfileModule(router))
            .build()

        presenter = component?.profileMainViewPresenter
    }

    /**
     * The help layout's root must be a ProfileDocumentsEmptyView, or the cast throws.
     */
    private fun createDocumentsHelpView(): ProfileDocumentsEmptyView {
        return findViewById<LinearLayout>(R.id.llDocumentsContainer).inflate(R.layout.item_profile_documents_help) as ProfileDocumentsEmptyView
    }

    /**
     * Maps the stored first name, last name, type, id and number into a document item; the layout
     * root must be a DocumentCardView.
     */
    private fun createDocumentItemView(document: PersonalInfo): DocumentCardView {
        return (findViewById<LinearLayout>(R.id.llDocumentsContainer).inflate(R.layout.item_profile_document) as DocumentCardView).apply {
            setData(
                DocumentsItem.Document(
                    name = document.firstName,
                    surname = document.lastName,
                    documentType = document.documentType,
                    id = document.id,
                    documentNumber = document.documentNumber
                )
            )
            setOnClickListener(object : MonkeySafeClickListener() {
                // Passes the original PersonalInfo to the presenter, not the mapped item.
                override fun onSafeClick(v: View) { presenter.onDocumentClicked(document) }
            })
        }
    }

    /**
     * Each call replaces the container's whole content, adding the views in list order.
     */
    private fun updateDocumentsList(views: MutableList<View>) {
        findViewById<LinearLayout>(R.id.llDocumentsContainer).apply {
            removeAllViews()

            views.forEach { view ->
                addView(view)
            }
        }
    }

    companion object {
        /**
         * Keep guards this factory against code shrinking, and JvmStatic exposes it as a static
         * method.
         */
        @Keep
        @JvmStatic
        fun create(parent: ViewGroup, profileScreenRouter: ProfileScreenRouter): ProfileHomeScreenView {

            // Inflation triggers onFinishInflate before this method continues; the layout root
            // must be a ProfileHomeScreenView.
            val view = parent.inflate(R.layout.view_profile_home_screen) as ProfileHomeScreenView
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Layout previews run in edit mode, where no Dagger graph or presenter is built.
            if(!view.isInEditMode)
                view.setUp(profileScreenRouter)

            return view
        }
    }
}
