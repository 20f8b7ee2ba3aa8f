/*
 * Hosts the profile section as a single fragment that swaps custom screen views inside one
 * container and keeps its own back stack instead of using fragment transactions. Each transition
 * goes through replaceScreen or addScreen into hideScreen and showScreen, which share
 * currentScreen and screenAnimator. The back stack holds ScreenInfo entries (class name plus saved
 * state), not views, so popBackStack rebuilds the view and restores its state. Menu buttons, Otto
 * bus events, launch arguments and the presenter all drive navigation. On tablets, showScreen also
 * updates the title, back arrow and highlighted menu item.
 */
package ru.cyvatix.screen.profile.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import cyvatix.common.navigation.OnRootReselectHandler
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.utils.kotlin.withArguments
import com.ixdelia.core.featureflags.FeatureFlag
import com.squareup.otto.Subscribe
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.otto_events.AllDocumentsShowEvent
import ru.cyvatix.otto_events.SettingsShowEvent
import ru.cyvatix.otto_events.information.InformationClickedEvent
import ru.cyvatix.otto_events.information.SupportClickedEvent
import ru.cyvatix.repositories.support_contacts.model.SupportContact
import ru.cyvatix.screen.documents.view.DocumentsView
import ru.cyvatix.screen.faq.view.SupportView
import ru.cyvatix.screen.information.InformationView
import ru.cyvatix.screen.profile.backstack.ScreenInfo
import ru.cyvatix.screen.profile.dependency.ProfileComponent
import ru.cyvatix.screen.profile.dependency.ProfileComponentHolder
import ru.cyvatix.screen.profile.presenter.ProfilePresenter
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.screen.profile.view.header.ProfileHeader
import ru.cyvatix.screen.settings.NewSettingsView
import ru.cyvatix.screen.settings.SettingsView
import ru.cyvatix.ui.dialogs.base.GoofyDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.DocumentCardView
import ru.cyvatix.ui.views.ProfileMenuItemView
import ru.cyvatix.ui.views.SearchBarView
import ru.cyvatix.utils.AnimationUtils

class ProfileFragment : BaseMvpFragment<ProfileView, ProfilePresenter>(),
    ProfileScreenRouter,
    ProfileView,
    OnRootReselectHandler,
    GoofyDialog.OnDialogActionCallback {

    /**
     * Created in onCreate and released in onDestroy through ProfileComponentHolder, so it lives
     * across view recreation.
     */
    private var component: ProfileComponent? = null
    /**
     * The screen currently attached to the container, or null between hideScreen and showScreen
     * and after onDestroyView; isHomeScreen and the saved state are based on it.
     */
    private var currentScreen: BaseProfileViewCallbacks? = null
    /**
     * Shared by hideScreen and showScreen: showScreen ends whatever hideScreen just started, so
     * this field must hold the latest fade.
     */
    private var screenAnimator: ObjectAnimator? = null
    /**
     * Entries are pushed only when replaceScreen or addScreen is asked to keep the old screen, and
     * are popped in popBackStack; the list is saved in onSaveInstanceState.
     */
    private val screenBackStack = ArrayList<ScreenInfo>()
    private var documentsWereOpened = false
    private var selectedMenuItem: ProfileMenuItemView? = null
    /**
     * Read once when the fragment is constructed, so it decides which settings view the bus event
     * and launch targets open.
     */
    private val isNewSettingsView = AppComponent.get().featureFlagsRepository()
        .isEnabled(FeatureFlag.PRICE_ALERTS_CHANNELS)

    /**
     * True while the title container is shown instead of the header on non-landscape tablets; it
     * keeps the crossfade from running twice in the same direction.
     */
    private var titleVisible = false
    private var animator: Animator? = null

    override fun getScreenContainer(): ViewGroup {
        // Uses requireView, so it throws if called before onCreateView or after the view is
        // destroyed.
        return requireView().findViewById<FrameLayout>(R.id.contentContainer)
    }

    private fun isHomeScreen() = currentScreen is ProfileHomeScreenView

    /**
     * The presenter field is set in onCreate from the component, so this returns the injected
     * instance.
     */
    override fun createPresenter(): ProfilePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must exist and inject before setPresenter reads profilePresenter from it.
        createComponent()
        component?.let { setPresenter(it.profilePresenter) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    @Suppress("NestedBlockDepth")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so bus events reach only a fragment that has a
        // view.
        BusProvider.getInstance().register(this)
        if (isLandscapeTablet) {
            addMarginForStatusBar(requireView().findViewById<ProfileHeader>(R.id.header))
        }

        // A saved state rebuilds the back stack and current screen; otherwise the fragment starts
        // on the home screen.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            setUpStartView()
        }

        // Runs on every view creation, including after a configuration change, because the
        // argument stays in the bundle; the call is posted so the start or restored screen is in
        // place first.
        performManageLaunchType(arguments?.getString(ARG_TARGET_SCREEN))
        // Each menu button resets navigation: replaceScreenToRoot clears the back stack before
        // showing its screen. The ?. skips any layout that has no such button.
        requireView().findViewById<ProfileMenuItemView>(R.id.btnProfile)?.setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    replaceScreenToRoot(ProfileHomeScreenView.create(screenContainer, this@ProfileFragment))
                }
            }
        )
        requireView().findViewById<ProfileMenuItemView>(R.id.btnInformation)?.setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    replaceScreenToRoot(InformationView.create(screenContainer, this@ProfileFragment))
                }
            }
        )
        requireView().findViewById<ProfileMenuItemView>(R.id.btnSupport)?.setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    replaceScreenToRoot(SupportView.create(screenContainer))
                }
            }
        )
        // Read again here, so the menu button picks the settings view from the flag's value at
        // view creation.
        val isNewSettings = AppComponent.get()
            .featureFlagsRepository().isEnabled(FeatureFlag.PRICE_ALERTS_CHANNELS)
        requireView().findViewById<ProfileMenuItemView>(R.id.btnSettings)?.setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    replaceScreenToRoot(
                        if (isNewSettings) {
                            NewSettingsView.create(screenContainer)
                        } else {
                            SettingsView.create(screenContainer)
                        }
                    )
                }
            }
        )
        requireView().findViewById<ImageView>(R.id.ivBackArrow)?.setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // The Boolean result is ignored here; the arrow is only visible when
                    // canNavigateBack is true.
                    onBackPressed()
                }
            }
        )
    }

    override fun onDestroyView() {
        BusProvider.getInstance().unregister(this)
        // Cleared so no screen callback is used after the view hierarchy goes away.
        currentScreen = null
        animator?.cancel()
        screenAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        ProfileComponentHolder.destroyComponent()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when no screen is shown, so restoreState then falls back to
        // setUpStartView.
        if (currentScreen != null) {
            outState.putParcelableArrayList(BACK_STACK, screenBackStack)
            saveCurrentScreenState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onOverlayClosed() {
        super.onOverlayClosed()
        presenter.onOverlayClosed()
    }

    /**
     * Returns true when navigation was handled here and false when the host should handle back.
     * Empty stack on a phone or portrait tablet, away from home: go to home without pushing. Empty
     * stack otherwise: false. Non-empty stack: pop, unless the entry below is home on a landscape
     * tablet, where home is never shown as a separate step.
     */
    override fun onBackPressed(): Boolean {
        return when {
            screenBackStack.isEmpty() && !isHomeScreen() && !isLandscapeTablet -> {
                replaceScreen(ProfileHomeScreenView.create(screenContainer, this), false)
                // The home screen is shown again, so the presenter forgets which screen referred
                // the user.
                presenter.clearViewReferringScreen()
                true
            }
            screenBackStack.isEmpty() -> false
            else -> {
                val topStackScreen = screenBackStack.last()
                if (topStackScreen.screenClassName != ProfileHomeScreenView::class.java.name ||
                    !isLandscapeTablet
                ) {
                    popBackStack()
                } else {
                    false
                }
            }
        }
    }

    /**
     * Puts a custom view in place of the landscape title; removeTabletCustomView undoes this in
     * reverse order.
     */
    fun setTabletCustomView(customView: View, lp: ViewGroup.LayoutParams?) {
        if (lp != null) {
            requireView().findViewById<FrameLayout>(R.id.customViewContainer)?.addView(customView, lp)
        } else {
            requireView().findViewById<FrameLayout>(R.id.customViewContainer)?.addView(customView)
        }
        requireView().findViewById<TextView>(R.id.tvLandscapeTitle)?.isVisible = false
        requireView().findViewById<FrameLayout>(R.id.customViewContainer)?.isVisible = true
    }

    fun removeTabletCustomView(customView: SearchBarView) {
        requireView().findViewById<FrameLayout>(R.id.customViewContainer)?.removeView(customView)
        requireView().findViewById<FrameLayout>(R.id.customViewContainer)?.isVisible = false
        requireView().findViewById<TextView>(R.id.tvLandscapeTitle)?.isVisible = true
    }

    fun performManageLaunchType(target: String?) {
        // Deferred to the view's message queue; if the view is gone, post is skipped, and
        // manageLaunchType checks again when it runs.
        view?.post { manageLaunchType(target) }
    }

    @Subscribe
    fun onAllDocumentsShowEvent(event: AllDocumentsShowEvent) {
        // Bus-driven screens use replaceScreen, so the screen they cover is pushed and back
        // returns to it.
        replaceScreen(DocumentsView.create(screenContainer))
    }

    @Subscribe
    fun onSettingsShowEvent(event: SettingsShowEvent) {
        replaceScreen(
            if (isNewSettingsView) {
                NewSettingsView.create(screenContainer)
            } else {
                SettingsView.create(screenContainer)
            }
        )
    }

    @Subscribe
    fun onSupportClickedEvent(event: SupportClickedEvent) {
        replaceScreen(SupportView.create(screenContainer))
    }

    @Subscribe
    fun onInformationClickedEvent(event: InformationClickedEvent) {
        replaceScreen(InformationView.create(screenContainer, this))
    }

    override fun openSupportScreen() {
        replaceScreen(SupportView.create(screenContainer))
    }

    override fun openSocialNetworkLink(link: String) {
        // The link is passed as dialog data and comes back in onDialogActionEvent, where the
        // positive button hands it to the presenter.
        fragmentManager?.let { fm ->
            GoofyDialog.create(
                title = getString(R.string.contact_us_clipboard_dialog_title),
                message = getString(R.string.contact_us_clipboard_dialog_message),
                positiveText = getString(R.string.contact_us_clipboard_dialog_button),
                data = link,
                target = this
            ).show(fm, TAG_SUPPORT_DIALOG)
        }
    }

    @Suppress("ComplexMethod")
    override fun openResendSupportMessageDialog(currentContact: SupportContact, prevContact: SupportContact) {
        val dialogTitle: String
        val positiveBtnText: String
        // Picks the title and button text by the contact the user used before; any other contact
        // type leaves both strings empty.
        when (prevContact) {
            is SupportContact.VK -> {
                dialogTitle = getString(R.string.dialog_you_had_wrote_us_in_vk)
                positiveBtnText = getString(R.string.dialog_you_had_wrote_us_open_vk)
            }
            is SupportContact.FACEBOOK -> {
                dialogTitle = getString(R.string.dialog_you_had_wrote_us_in_fb)
                positiveBtnText = getString(R.string.dialog_you_had_wrote_us_open_fb)
            }
            is SupportContact.EMAIL -> {
                dialogTitle = getString(R.string.dialog_you_had_wrote_us_in_email)
                positiveBtnText = getString(R.string.dialog_you_had_wrote_us_open_email)
            }
            else -> {
                dialogTitle = ""
                positiveBtnText = ""
            }
        }
        fragmentManager?.let { fm ->
            val message = getString(R.string.dialog_you_had_wrote_us_message)
            val negativeBtnText = getString(R.string.dialog_you_had_wrote_us_another_question)
            // Contacts that are not Linkable are stored with an empty URL, which
            // openSupportContact later turns into opening the emailer.
            val dialogExtraParcel = bundleOf(
                YOU_WROTE_DIALOG_EXTRA_CURRENT_CONTACT_CODE to currentContact.code,
                YOU_WROTE_DIALOG_EXTRA_CURRENT_CONTACT_URL to (currentContact as? SupportContact.Linkable)?.url.orEmpty(),
                YOU_WROTE_DIALOG_EXTRA_PREV_CONTACT_URL to (prevContact as? SupportContact.Linkable)?.url.orEmpty()
            )
            GoofyDialog.build(
                dialogTitle,
                message,
                positiveBtnText,
                negativeBtnText,
                dialogExtraParcel,
                this
            ).show(fm, TAG_YOU_HAD_WROTE_TO_SUPPORT_DIALOG)
        }
    }

    @Suppress("ComplexMethod")
    override fun onDialogActionEvent(tag: String?, action: GoofyDialog.DialogAction) {
        // Dialog results come back by tag, so each dialog is shown with a distinct tag constant.
        when (tag) {
            TAG_YOU_HAD_WROTE_TO_SUPPORT_DIALOG -> {
                // Without the extras bundle there is nothing to act on, so the event is dropped.
                val extra = action.parcel as? Bundle ?: return
                if (action is GoofyDialog.DialogAction.POSITIVE) {
                    openSupportContact(extra.getString(YOU_WROTE_DIALOG_EXTRA_PREV_CONTACT_URL))
                }
                if (action is GoofyDialog.DialogAction.NEGATIVE) {
                    // If the current contact code is missing, the whole branch returns and no
                    // contact is opened; a missing current URL also returns, while an empty one
                    // opens the emailer.
                    presenter.onYouHadWroteDialogNegativeBtnClick(
                        extra.getString(YOU_WROTE_DIALOG_EXTRA_CURRENT_CONTACT_CODE) ?: return
                    )
                    openSupportContact(extra.getString(YOU_WROTE_DIALOG_EXTRA_CURRENT_CONTACT_URL) ?: return)
                }
            }
            TAG_SUPPORT_DIALOG -> {
                if (action is GoofyDialog.DialogAction.POSITIVE) {
                    presenter.openSocialNetwork(action.data as String)
                }
            }
        }
    }

    private fun openSupportContact(url: String?) {
        // An empty or null URL means the contact has no link, so email is used; any other URL goes
        // through the clipboard dialog of openSocialNetworkLink.
        if (url.isNullOrEmpty()) presenter.openEmailer() else openSocialNetworkLink(url)
    }

    override fun replaceScreen(screen: View) {
        replaceScreen(screen, true)
    }

    override fun replaceScreenToRoot(screen: View) {
        // Clearing first means the replaced screen is not pushed and back cannot return past the
        // new root.
        screenBackStack.clear()
        replaceScreen(screen, false)
    }

    /**
     * On a phone or portrait tablet, reselecting the tab away from home returns to a fresh home
     * root and consumes the event; otherwise the host handles it.
     */
    override fun onReselect(): Boolean =
        if (!isLandscapeTablet && !isHomeScreen()) {
            replaceScreenToRoot(ProfileHomeScreenView.create(screenContainer, this))
            true
        } else {
            false
        }

    override fun updateCurrentScreen(authorized: Boolean) {
        // Documents and home screens are rebuilt as a new root with a cleared back stack, settings
        // views refresh in place, and every other screen is left as is.
        when (currentScreen) {
            is DocumentsView -> replaceScreenToRoot(DocumentsView.create(screenContainer))
            is ProfileHomeScreenView -> replaceScreenToRoot(ProfileHomeScreenView.create(screenContainer, this))
            is SettingsView -> (currentScreen as SettingsView).updateScreen()
            is NewSettingsView -> (currentScreen as NewSettingsView).updateScreen()
        }
    }

    private fun createComponent() {
        ProfileComponentHolder.createComponent(appComponent(), this)
        component = ProfileComponentHolder.profileComponent
        component?.inject(this)
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // The stack is restored before the current screen so that canNavigateBack, called from
        // showScreen, sees the restored entries.
        savedInstanceState.getParcelableArrayList<ScreenInfo>(BACK_STACK)?.let {
            screenBackStack.addAll(it)
        }

        val savedScreenInfo = savedInstanceState.getParcelable<ScreenInfo>(CURRENT_SCREEN_SAVED_STATE)
        val screenName = savedScreenInfo?.screenClassName
        val screenSavedState = savedScreenInfo?.screenSavedState
        if (DocumentCardView::class.java.name == screenName && isLandscapeTablet) {
            documentsWereOpened = true
        }
        // The view is rebuilt from its class name and attached first, then given its saved state;
        // addScreen pushes nothing because currentScreen is still null at this point.
        if (canRestoreCurrentScreen(screenName)) {
            if (savedScreenInfo != null) {
                val previousScreen = savedScreenInfo.instantiate(screenContainer, this)
                addScreen(previousScreen)
            }
            screenSavedState?.let { state -> currentScreen?.restoreState(state) }
        } else {
            setUpStartView()
        }
    }

    private fun manageLaunchType(target: String?) {
        if (view == null) {
            return
        }
        // True when the shown screen is not the settings view that matches the flag. For example,
        // with the flag on and SettingsView shown it is true, so NewSettingsView is opened.
        val settingsOrNotSelected = !isNewSettingsView && currentScreen !is SettingsView ||
            isNewSettingsView && currentScreen !is NewSettingsView
        when (target) {
            TARGET_SCREEN_LOGIN -> presenter.showLoginScreen()
            TARGET_SCREEN_AIRPORT_SELECTOR -> {
                if (settingsOrNotSelected) {
                    replaceScreen(
                        if (isNewSettingsView) {
                            NewSettingsView.create(screenContainer)
                        } else {
                            SettingsView.create(screenContainer)
                        }
                    )
                }
                // The airport selector is requested from the presenter whether or not settings had
                // to be opened first.
                presenter.showAirportsSelector()
            }
            TARGET_SCREEN_FAQ -> {
                // From any other screen, Information is pushed below Support, so back from Support
                // lands on Information. From home this gives a stack of [home, Information] with
                // Support current.
                if (currentScreen !is SupportView) {
                    if (currentScreen !is InformationView) {
                        replaceScreen(InformationView.create(screenContainer, this))
                    }
                    replaceScreen(SupportView.create(screenContainer))
                }
            }
            TARGET_SCREEN_SETTINGS -> {
                if (settingsOrNotSelected) {
                    replaceScreen(
                        if (isNewSettingsView) {
                            NewSettingsView.create(screenContainer)
                        } else {
                            SettingsView.create(screenContainer)
                        }
                    )
                }
            }
        }
    }

    /**
     * A null name means nothing was saved. On a landscape tablet the home screen is not restored
     * from state and setUpStartView rebuilds it instead.
     */
    private fun canRestoreCurrentScreen(className: String?): Boolean =
        className != null &&
            (!isLandscapeTablet || ProfileHomeScreenView::class.java.name != className)

    private fun saveCurrentScreenState(outState: Bundle) {
        // On a landscape tablet, a documents screen is not saved unless documentsWereOpened was
        // set during restore, so it is not brought back after recreation.
        if (currentScreen is DocumentsView && isLandscapeTablet && !documentsWereOpened) {
            return
        }
        currentScreen?.let { screen ->
            outState.putParcelable(
                CURRENT_SCREEN_SAVED_STATE,
                ScreenInfo(screen::class.java.name, screen.saveState())
            )
        }
    }

    private fun setUpStartView() {
        // Both branches add home without pushing; only the landscape tablet highlights the profile
        // menu item, since only there the menu is used as a side list.
        if (isLandscapeTablet) {
            addScreen(ProfileHomeScreenView.create(screenContainer, this), false)
            selectMenuItem(requireView().findViewById<ProfileMenuItemView>(R.id.btnProfile))
        } else {
            addScreen(ProfileHomeScreenView.create(screenContainer, this), false)
        }
    }

    private fun selectMenuItem(item: ProfileMenuItemView?) {
        // Reselecting the same item does nothing; a null item switches off the previous highlight
        // and stores null.
        if (item == selectedMenuItem) {
            return
        }
        selectedMenuItem?.setActive(false)
        item?.setActive(true)
        selectedMenuItem = item
    }

    private fun replaceScreen(screen: View, addToBackStack: Boolean) {
        // The old screen's state is captured before hideScreen, because hideScreen sets
        // currentScreen to null.
        currentScreen?.let { oldScreen ->
            if (addToBackStack) {
                screenBackStack.add(ScreenInfo(oldScreen::class.java.name, oldScreen.saveState()))
            }
            hideScreen(oldScreen as View)
        }
        // The presenter is told about the new screen before it is attached and receives
        // onViewAttached.
        presenter.changeViewReferringScreen(screen)
        showScreen(screen)
    }

    private fun addScreen(screen: View, addToBackStack: Boolean = true) {
        // Unlike replaceScreen, this neither hides the current screen nor notifies the presenter,
        // so it fits only when the container is empty, as at start and restore.
        currentScreen?.let {
            if (addToBackStack) {
                screenBackStack.add(ScreenInfo(it::class.java.name, it.saveState()))
            }
        }
        showScreen(screen)
    }

    private fun removeScreen(screen: View) {
        hideScreen(screen)
        if (!screenBackStack.isEmpty()) {
            currentScreen = screenContainer.getChildAt(screenBackStack.size - 1) as BaseProfileViewCallbacks
        }
    }

    private fun popBackStack(): Boolean {
        if (screenBackStack.isEmpty()) {
            return false
        }
        // The top entry is removed before the screen is rebuilt, so the restored screen is not
        // also still on the stack.
        val oldScreenInfo = screenBackStack.removeAt(screenBackStack.size - 1)
        val restoredScreen = oldScreenInfo.instantiate(screenContainer, this)
        (restoredScreen as BaseProfileViewCallbacks).restoreState(oldScreenInfo.screenSavedState)
        // Passing false keeps the screen being left from being pushed again, so each back press
        // moves one level down.
        replaceScreen(restoredScreen, false)
        return true
    }

    private fun hideScreen(screen: View) {
        // The view leaves the container only in onAnimationEnd; a cancelled fade keeps it
        // attached.
        screenAnimator = ObjectAnimator.ofFloat(screen, View.ALPHA, 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    screenContainer.removeView(screen)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
        // The current screen is detached from the fragment's callbacks at once, even though its
        // view is removed only when the fade ends.
        currentScreen?.let {
            it.onViewDetached(this)
            currentScreen = null
        }
    }

    private fun showScreen(screen: View) {
        attachToolbar(screen)
        screen.alpha = 0f
        // Ending the fade started by hideScreen jumps the old screen to alpha 0 and runs its
        // onAnimationEnd, which removes it from the container before the new screen is added.
        screenAnimator?.end()
        screenAnimator = ObjectAnimator.ofFloat(screen, View.ALPHA, 1f).apply { start() }
        screenContainer.addView(screen)
        // The view must implement BaseProfileViewCallbacks; otherwise this cast throws.
        currentScreen = screen as BaseProfileViewCallbacks
        currentScreen?.onViewAttached(this)
        // Title, back arrow and menu highlight are only managed on tablets.
        if (isTablet) {
            setUpCurrentScreenTitle()
        }
    }

    private fun setUpCurrentScreenTitle() {
        if (isLandscapeTablet) {
            currentScreen?.let { rightScreen ->
                selectMenuItem(requireView().findViewById<ProfileMenuItemView>(rightScreen.landscapeMenuItemId))
            }
        }
        requireView().findViewById<TextView>(R.id.tvLandscapeTitle)?.text = currentScreen?.title
        // Uses the same rules as onBackPressed, so the arrow is shown only when pressing it would
        // navigate.
        requireView().findViewById<ImageView>(R.id.ivBackArrow)?.isVisible = canNavigateBack()
        if (isLandscapeTablet) {
            return
        }
        when {
            // Over 150 ms, non-home screens swap the header for the title container and home swaps
            // back; a running crossfade is cancelled first so two do not overlap.
            isHomeScreen() && titleVisible -> {
                animator?.let { if (it.isRunning) it.cancel() }
                animator = AnimationUtils.crossfadeViews(
                    requireView().findViewById<LinearLayout>(R.id.titleContainer),
                    requireView().findViewById<ProfileHeader>(R.id.header),
                    150L
                )
                titleVisible = false
            }
            !isHomeScreen() && !titleVisible -> {
                animator?.let { if (it.isRunning) it.cancel() }
                animator = AnimationUtils.crossfadeViews(
                    requireView().findViewById<ProfileHeader>(R.id.header),
                    requireView().findViewById<LinearLayout>(R.id.titleContainer),
                    150L
                )
                titleVisible = true
            }
        }
    }

    /**
     * Mirrors onBackPressed: for example, on a landscape tablet with only home on the stack it
     * returns false, matching onBackPressed returning false there.
     */
    private fun canNavigateBack(): Boolean =
        if (screenBackStack.isEmpty()) {
            !isHomeScreen() && !isLandscapeTablet
        } else {
            with(screenBackStack.last()) {
                screenClassName != ProfileHomeScreenView::class.java.name || !isLandscapeTablet
            }
        }

    companion object {
        /**
         * Bundle keys for the back stack and current screen used by onSaveInstanceState and
         * restoreState.
         */
        private const val BACK_STACK = "back_stack"
        private const val CURRENT_SCREEN_SAVED_STATE = "screen_saved_state"
        private const val ARG_TARGET_SCREEN = "target_screen"
        private const val TAG_SUPPORT_DIALOG = "tag_support_dialog"
        private const val TAG_YOU_HAD_WROTE_TO_SUPPORT_DIALOG = "tag_you_had_wrote_to_support_dialog"
        private const val YOU_WROTE_DIALOG_EXTRA_CURRENT_CONTACT_CODE = "current_contact_code"
        private const val YOU_WROTE_DIALOG_EXTRA_CURRENT_CONTACT_URL = "current_contact_url"
        private const val YOU_WROTE_DIALOG_EXTRA_PREV_CONTACT_URL = "prev_contact_url"
        /**
         * Public values for newInstance; manageLaunchType reads them from the target argument once
         * the view is ready.
         */
        const val TARGET_SCREEN_AIRPORT_SELECTOR = "show_airport_selector"
        const val TARGET_SCREEN_SETTINGS = "show_settings"
        const val TARGET_SCREEN_FAQ = "show_faq"
        const val TARGET_SCREEN_LOGIN = "show_login_screen"

        /**
         * A null target is stored as well and leads manageLaunchType to do nothing.
         */
        fun newInstance(targetScreen: String? = null): ProfileFragment =
            ProfileFragment().withArguments(ARG_TARGET_SCREEN to targetScreen)
    }
}
