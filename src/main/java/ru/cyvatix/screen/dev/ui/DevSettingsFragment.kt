/*
 * Builds a developer settings screen that reads and writes debug toggles, host overrides, auth
 * tokens and a free-text marker through injected preference stores, and opens several debug
 * sub-screens. onCreate marks the fragment as retained and injects its dependencies through a
 * Dagger component before any view exists; onViewCreated then calls setUpViews, which sets each
 * switch and radio button from its stored value before attaching the listener that writes changes
 * back. Token generation and restore share four SharedPreferences keys from the companion object:
 * generation backs up the existing pair once, and restore writes that backup back and deletes it.
 * The airline filter switch reruns ticket filtering on a computation thread behind the isFiltering
 * guard, while host values reach their TextViews through subscriptions collected in one
 * CompositeDisposable.
 */
package ru.cyvatix.screen.dev.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.feature.featureflags.FeatureFlagsFragment
import com.ixdelia.feature.featureflags.FeatureFlagsSettingsDependencies
import com.ixdelia.utils.BuildInfo

import io.pritavia.typedvalue.common.StringValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

import javax.inject.Inject

import ru.cyvatix.abtests.AbTestLocalConfig
import ru.cyvatix.base.R
import ru.cyvatix.core.debug.SearchDebug
import ru.cyvatix.utils.MD5
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.ancillary.OneProposalByAirlineFilter
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.common.view.TextWatcherAdapter
import ru.cyvatix.screen.dev.di.DaggerDevSettingsComponent
import ru.cyvatix.screen.dev.di.DevSettingsComponent
import ru.cyvatix.screen.dev.dialogs.DialogShowroomFragment
import ru.cyvatix.ui.AutofillGatesFragment
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.RobotoSwitchCompat
import ru.cyvatix.utils.AppBuildInfo

import timber.log.Timber

class DevSettingsFragment : BaseFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appBuildInfo: AppBuildInfo

    @Inject
    lateinit var devSettings: DevSettings

    @Inject
    lateinit var subscriptionsPreferences: SubscriptionsPreferences

    @Inject
    lateinit var featureFlagsDefaultValueStorage: FeatureFlagsDefaultValueStorage

    @Inject
    lateinit var featureFlagsOverriddenValueStorage: FeatureFlagsOverriddenValueStorage

    @Inject
    lateinit var filtersRepository: FiltersRepository

    @Inject
    lateinit var searchDataRepository: SearchDataRepository

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var localConfig: AbTestLocalConfig

    @Inject
    lateinit var loginInteractor: LoginInteractor

    /**
     * Collects the host-value subscriptions from setUpEditHostSettings and each filtering pass
     * from applyOneProposalByAirlineFilter.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Built in inject() and dropped in onDestroy; the fields it filled keep their values after it
     * is cleared.
     */
    private var component: DevSettingsComponent? = null
    /**
     * Read and written only on the main thread: set in the switch callback and reset in the
     * completion Action, which observeOn(mainThread) delivers there.
     */
    private var isFiltering: Boolean = false

    /**
     * Reads "pref_auth_status", the same key saveAuthStatus writes, falling back to 1 when the key
     * was never stored.
     */
    private val authStatus: Int
        get() = sharedPreferences!!.getInt(
            "pref_auth_status",
            1
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // A retained fragment is not recreated on configuration change, so onCreate and inject run
        // once per instance while onCreateView and onViewCreated run again for each new view.
        setRetainInstance(true)
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onDestroy() {
        super.onDestroy()

        component = null
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dev_settings_fragment, viewGroup, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun inject() {
        // The Dagger factory takes the app-level component returned by appComponent() as its
        // dependency; inject then fills the @Inject fields of this fragment.
        component = DaggerDevSettingsComponent.factory().create(appComponent())
        component?.inject(this)
    }

    private fun setUpViews() {
        // The initial checked state is set before any listener exists, so seeding the radio pair
        // shows no toast and writes nothing back.
        if (subscriptionsPreferences!!.isUserRequired()) {
            requireView().findViewById<RadioButton>(R.id.userIdRequired).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.userIdNotRequired).isChecked = true
        }
        // Both radio listeners act only when their button becomes checked; the callback of the
        // button that turns unchecked is ignored, so one selection gives one toast and one write.
        requireView().findViewById<RadioButton>(R.id.userIdRequired)
            .setOnCheckedChangeListener { _, checked: Boolean ->
                if (checked) {
                    Toast.makeText(
                        context,
                        "Set user_id required true",
                        Toast.LENGTH_SHORT
                    ).show()
                    subscriptionsPreferences!!.setUserRequired(true)
                }
            }
        requireView().findViewById<RadioButton>(R.id.userIdNotRequired)
            .setOnCheckedChangeListener { _, checked: Boolean ->
                if (checked) {
                    Toast.makeText(context, "Set user_id required false", Toast.LENGTH_SHORT).show()
                    subscriptionsPreferences!!.setUserRequired(false)
                }
            }
        // Each switch is set from its DevSettings value before its listener is attached, so
        // seeding never triggers a write.
        requireView().findViewById<RobotoSwitchCompat>(R.id.scNetworkBodyLogs).isChecked =
            devSettings!!.showBodyInNetworkLogs.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.scNetworkBodyLogs)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                devSettings!!.showBodyInNetworkLogs.set(isChecked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.scAirlinesFilter).isChecked =
            devSettings!!.showOneProposalForEachAirline.get()
        // This switch does not write DevSettings directly; applyOneProposalByAirlineFilter saves
        // the value only after refiltering, and only when search data exists.
        requireView().findViewById<RobotoSwitchCompat>(R.id.scAirlinesFilter)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                applyOneProposalByAirlineFilter(
                    isChecked
                )
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.scCharter).isChecked =
            devSettings!!.isCharter.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.scCharter)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                devSettings!!.isCharter.set(isChecked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.scShowHotelsTab).isChecked =
            devSettings!!.hotelsTabEnabled.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.scShowHotelsTab)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                devSettings!!.hotelsTabEnabled.set(isChecked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.scDebugWebViewScripts).isChecked =
            devSettings!!.debugWebViewScripts.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.scDebugWebViewScripts)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                devSettings!!.debugWebViewScripts.set(isChecked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.aeroflotTestApiSwitch).isChecked =
            devSettings!!.assistedBookingAeroflotTestApi.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.aeroflotTestApiSwitch)
            .setOnCheckedChangeListener { _, checked: Boolean ->
                devSettings!!.assistedBookingAeroflotTestApi.set(checked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.kiwiTestApiSwitch).isChecked =
            devSettings!!.assistedBookingKiwiTestApi.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.kiwiTestApiSwitch)
            .setOnCheckedChangeListener { _, checked: Boolean ->
                devSettings!!.assistedBookingKiwiTestApi.set(checked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.kiwiPriceChangeDebugSwitch).isChecked =
            devSettings!!.assistedBookingKiwiPriceChangeDebug.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.kiwiPriceChangeDebugSwitch)
            .setOnCheckedChangeListener { _, checked: Boolean ->
                devSettings!!.assistedBookingKiwiPriceChangeDebug.set(checked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.disableCardNumberValidationSwitch).isChecked =
            devSettings!!.assistedBookingDisableCardNumberValidation.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.disableCardNumberValidationSwitch)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                devSettings!!.assistedBookingDisableCardNumberValidation.set(isChecked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.assistedBookingApi2Switch).isChecked =
            devSettings!!.assistedBookingApi2.get()
        // Besides storing its own value, this switch enables or disables the Ural Airlines switch
        // at once, so the dependent option can only be changed while API 2 is on.
        requireView().findViewById<RobotoSwitchCompat>(R.id.assistedBookingApi2Switch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                devSettings!!.assistedBookingApi2.set(isChecked)
                requireView().findViewById<RobotoSwitchCompat>(R.id.assistedBookingUralAirlinesSwitch)
                    .isEnabled = isChecked
            }
        // The enabled state is copied from the API 2 switch, which was already seeded above;
        // moving this block before that one would read the layout's default state instead.
        requireView().findViewById<RobotoSwitchCompat>(R.id.assistedBookingUralAirlinesSwitch).apply {
            isChecked = devSettings!!.assistedBookingUralAirlines.get()
            isEnabled = requireView().findViewById<RobotoSwitchCompat>(R.id.assistedBookingApi2Switch)
                .isChecked
        }
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                devSettings!!.assistedBookingUralAirlines.set(isChecked)
            }
        requireView().findViewById<RobotoSwitchCompat>(R.id.highlightAssistedAgenciesInFiltersSwitch).isChecked =
            devSettings!!.highlightAssistedAgenciesInFilters.get()
        requireView().findViewById<RobotoSwitchCompat>(R.id.highlightAssistedAgenciesInFiltersSwitch)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                devSettings!!.highlightAssistedAgenciesInFilters.set(isChecked)
            }
        requireView().findViewById<TextView>(R.id.tvGenToken)
            .setOnClickListener(object : MonkeySafeClickListener() {
                // Replaces both live tokens with fresh random values and, on the first run, keeps
                // the previous pair so tvRestoreToken can bring it back.
                override fun onSafeClick(v: View) {
                    // The old values must be read before the editor below overwrites them, because
                    // they are what the backup stores.
                    val oldCurrentToken: String? = sharedPreferences!!
                        .getString(
                            PREF_CURRENT_TOKEN,
                            ""
                        )
                    val oldToken: String? = sharedPreferences!!.getString(PREF_TOKEN, "")
                    // Each token hashes its own random UUID, so initial and current always come
                    // out different from each other and from earlier runs.
                    val newToken: String = MD5.getInstance().hash("dev-token" + UUID.randomUUID().toString())
                    val newCurrentToken: String = MD5.getInstance().hash("dev-token" + UUID.randomUUID().toString())

                    sharedPreferences!!.edit()
                        .putString(
                            PREF_TOKEN,
                            newToken
                        ).putString(
                            PREF_CURRENT_TOKEN,
                            newCurrentToken
                        ).apply()

                    // The backup keys are read again after the new tokens are written; only when
                    // both are empty is the old pair saved.
                    val savedInitialToken: String? = sharedPreferences!!
                        .getString(
                            PREF_DEV_SAVED_INITIAL_TOKEN,
                            ""
                        )
                    val savedCurrentToken: String? = sharedPreferences!!
                        .getString(
                            PREF_DEV_SAVED_CURRENT_TOKEN,
                            ""
                        )
                    // The original tokens are kept only on the first generation
                    if (savedInitialToken.isNullOrEmpty()) {
                        // If the old tokens were never stored, empty strings are backed up here;
                        // on the next generation the backup still reads as empty, so the
                        // previously generated dev tokens get backed up instead.
                        if (savedCurrentToken.isNullOrEmpty()) {
                            sharedPreferences!!.edit().putString(
                                PREF_DEV_SAVED_CURRENT_TOKEN,
                                oldCurrentToken
                            ).putString(
                                PREF_DEV_SAVED_INITIAL_TOKEN,
                                oldToken
                            ).apply()
                        }
                    }
                    Toast.makeText(
                        context,
                        "Сгенерированы токены\ninitial: $newToken\ncurrent: $newCurrentToken",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        requireView().findViewById<TextView>(R.id.tvRestoreToken)
            .setOnClickListener(object : MonkeySafeClickListener() {
                // Restores the backed-up pair, using the saved initial token alone to decide
                // whether a backup exists.
                override fun onSafeClick(v: View) {
                    val savedInitialToken: String? = sharedPreferences!!
                        .getString(
                            PREF_DEV_SAVED_INITIAL_TOKEN, ""
                        )
                    val savedCurrentToken: String? = sharedPreferences!!
                        .getString(
                            PREF_DEV_SAVED_CURRENT_TOKEN, ""
                        )

                    if (savedInitialToken.isNullOrEmpty()) {
                        Toast.makeText(
                            context,
                            "Токен не менялся, нечего восстанавливать",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Both live keys are rewritten and both backup keys are removed in one
                        // editor, so the next generation starts with an empty backup and saves a
                        // fresh one.
                        sharedPreferences!!.edit()
                            .putString(
                                PREF_CURRENT_TOKEN,
                                savedCurrentToken
                            )
                            .putString(
                                PREF_TOKEN,
                                savedInitialToken
                            )
                            .remove(PREF_DEV_SAVED_CURRENT_TOKEN)
                            .remove(PREF_DEV_SAVED_INITIAL_TOKEN)
                            .apply()

                        Toast.makeText(
                            context,
                            "Восстановлены токены\n initial: $savedInitialToken\ncurrent: $savedCurrentToken",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        // Search host and gate scripts host share the same display and edit-dialog logic; only the
        // views, dialog title and StringValue differ.
        setUpEditHostSettings(
            requireView().findViewById<View>(R.id.llChangeSearchHost)!!,
            requireView().findViewById<TextView>(R.id.tvCustomSearchHost)!!,
            "Введите хост",
            devSettings!!.customSearchHost
        )
        setUpEditHostSettings(
            requireView().findViewById<View>(R.id.llChangeScriptsHost)!!,
            requireView().findViewById<TextView>(R.id.tvCustomScriptsHost)!!,
            "Введите хост источника скриптов",
            devSettings!!.customGateScriptsHost
        )
        // Separate from the rest because the marker is kept under a raw SharedPreferences key
        // rather than in DevSettings.
        setUpDevMarker()

        requireView().findViewById<TextView>(R.id.tvAutofills)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    addAutofillsFragment()
                }

            })
        requireView().findViewById<TextView>(R.id.tvOpenLastSearch)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    openSearchStatsScreen()
                }
            })
        requireView().findViewById<TextView>(R.id.tvDialogShowroom)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    openDialogShowroom()
                }
            })
        requireView().findViewById<TextView>(R.id.tvFeatureFlags)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    openFeatureFlagsScreen()
                }
            })

        requireView().findViewById<TextView>(R.id.tvAbTests)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    openAbTestsScreen()
                }
            })
    }

    /**
     * Reruns ticket filtering on a copy of the current proposals with the airline filter toggled,
     * then hands the result to the search repository and stores the switch state.
     */
    private fun applyOneProposalByAirlineFilter(isChecked: Boolean) {
        // A toggle that arrives during a running pass is dropped, not queued, so the switch can
        // end up showing a state that was never applied.
        if (isFiltering) {
            return
        }
        isFiltering = true

        // The airline-filter switch is also ignored while a pass runs, since isFiltering stays
        // true until completion. The composite is not disposed, so the host-value subscriptions
        // from setUpEditHostSettings keep updating the TextViews.
        disposables.add(Completable.fromAction {
            // A missing filter is not an error: the flag is simply not changed, and the current
            // proposals are still refiltered below.
            val filter: OneProposalByAirlineFilter? = filtersRepository!!.ticketFilters
                .findFilter(OneProposalByAirlineFilter::class.java, -1)
            if (filter != null) {
                filter.isEnabled = isChecked
            }

            // With no search data nothing is refiltered and showOneProposalForEachAirline keeps
            // its old value, even though the switch has moved.
            val searchData: SearchData? = searchDataRepository!!.getSearchData()
            if (searchData != null) {
                // Filtering runs on a snapshot, so the proposals held by the repository are not
                // touched by the background pass.
                val proposalsSnapshot: List<Proposal> =
                    makeProposalsCopy(searchData.getProposals())
                val newFiltersResult: FiltersResult = filtersRepository!!.ticketFilters
                    .apply(proposalsSnapshot)
                searchDataRepository!!.setFiltersResultAndApplySort(
                    newFiltersResult
                )
                // Written last, so the stored value changes only after the new filter result has
                // been handed over.
                devSettings!!.showOneProposalForEachAirline.set(isChecked)
            }
        }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            Action { isFiltering = false },
            Consumer<Throwable> { Timber.e(it) }))
    }

    /**
     * Ties one StringValue to a label that follows its changes and a button that opens an edit
     * dialog for it.
     */
    private fun setUpEditHostSettings(
        dialogButton: View,
        hostValueView: TextView,
        dialogTitle: String,
        hostProperty: StringValue
    ) {
        // The StringValue observable is switched to the main thread because its values update a
        // TextView.
        val observable: Observable<String> = hostProperty.asObservable()
            .observeOn(
                AndroidSchedulers.mainThread()
            )
        disposables.add(observable
            .subscribe(Consumer<String> { text ->
                hostValueView.text = if (text.isEmpty()) "по-умолчанию" else text
            }, Consumer<Throwable> { Timber.e(it) }))

        dialogButton!!.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                val builder = AlertDialog.Builder(v.context, R.style.CustomDialog)
                builder.setTitle(dialogTitle)
                builder.setMessage("Введите хост или оставьте поле пустым для использования стандартного хоста")

                // Created anew on each click, so the dialog always starts from hostProperty.get()
                // and not from earlier unsaved typing.
                val text = EditText(activity)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                val standardMargin: Int =
                    v.resources.getDimensionPixelSize(R.dimen.guides_standard_margin)
                // Margins on the left, top and right only; the bottom is 0, and wrapping the
                // EditText in a FrameLayout is what makes these layout params apply.
                params.setMargins(
                    standardMargin,
                    standardMargin,
                    standardMargin,
                    0
                )
                text.layoutParams = params
                text.inputType = InputType.TYPE_CLASS_TEXT
                text.setText(hostProperty.get())

                val frameLayout = FrameLayout(v.context)
                frameLayout.addView(text)
                builder.setView(frameLayout)

                // The raw text is stored without trimming; an empty field stores an empty string
                // and so switches back to the default host.
                builder.setPositiveButton("Принять") { _, _ ->
                    hostProperty.set(text.text.toString())
                }

                // Cancel discards the text; the value changes only through the positive button.
                builder.setNegativeButton("Отмена") { dialog, _ -> dialog.cancel() }

                builder.show()
            }
        })
    }

    private fun setUpDevMarker() {
        // Loaded into the field before the watcher is attached, so showing the saved marker does
        // not write it back.
        val devMarker: String? = sharedPreferences!!.getString("PREF_DEV_MARKER", "")
        requireView().findViewById<EditText>(R.id.etDevMarker).setText(devMarker)
        requireView().findViewById<EditText>(R.id.etDevMarker).addTextChangedListener(
            object : TextWatcherAdapter() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Every keystroke writes the marker; blank text, including whitespace only, is
                    // stored as null.
                    setDevMarker(if (s.isBlank()) null else s.toString())
                }
            }
        )
        requireView().findViewById<ImageView>(R.id.btnResetDevMarker)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // Clearing the field already fires the watcher with empty text, which stores
                    // null; the explicit call below writes null again.
                    requireView().findViewById<EditText>(R.id.etDevMarker).setText("")
                    setDevMarker(null)
                }
            })
    }

    /**
     * SharedPreferences treats putString with null like remove, so a null marker deletes the key
     * and later reads return the "" default.
     */
    private fun setDevMarker(marker: String?) {
        sharedPreferences!!.edit().putString("PREF_DEV_MARKER", marker)
            .apply()
    }

    /**
     * Copies each proposal and gives the copy its own LinkedHashMap of filtered native prices and
     * its own filtered total, so filtering the copies cannot change those values on the originals;
     * order is kept, and an empty list gives an empty list.
     */
    private fun makeProposalsCopy(proposals: List<Proposal>): List<Proposal> {
        val proposalsSnapshot: MutableList<Proposal> = ArrayList(proposals.size)
        for (proposal: Proposal in proposals) {
            val proposalCopy = Proposal(proposal)
            proposalCopy.filteredNativePrices = LinkedHashMap(
                proposal.filteredNativePrices
            )
            proposalCopy.setTotalPriceWithFilters(proposal.getTotalPriceWithFilters())
            proposalsSnapshot.add(proposalCopy)
        }
        return proposalsSnapshot
    }

    /**
     * Opened as an overlay through MainActivity's router, which assumes the hosting activity is
     * MainActivity.
     */
    private fun openDialogShowroom() {
        (activity as MainActivity).appRouter.openOverlay(DialogShowroomFragment(), true, false)
    }

    /**
     * The dependencies object hands the feature flag screen the injected storages and the app type
     * from appBuildInfo.
     */
    private fun openFeatureFlagsScreen() {
        (activity as MainActivity).appRouter.openScreen(
            FeatureFlagsFragment.create(object : FeatureFlagsSettingsDependencies {
                override fun appType(): BuildInfo.AppType {
                    return appBuildInfo.appType
                }

                override fun overriddenValueStorage(): FeatureFlagsOverriddenValueStorage {
                    return featureFlagsOverriddenValueStorage
                }

                override fun defaultValueStorage(): FeatureFlagsDefaultValueStorage {
                    return featureFlagsDefaultValueStorage
                }
            })
        )
    }

    /**
     * Creates the A/B tests settings screen by reflection from its class name and opens it through
     * the router.
     */
    private fun openAbTestsScreen() {
        val fragment: Fragment
        // The settings fragment is looked up by name; any failure is only logged
        try {
            val cls = Class.forName("cyvatix.common.abTestsSettings.AbTestsSettingsFragment")
            // The create method must take exactly an AbTestLocalConfig and a RemoteConfig, and
            // must be static, since it is invoked with a null receiver.
            val method = cls.getMethod(
                "create",
                AbTestLocalConfig::class.java,
                RemoteConfig::class.java
            )
            val obj = method.invoke(null, localConfig, remoteConfig)
            // A result that is not a Fragment returns silently, with nothing logged, unlike the
            // failures caught below.
            fragment = obj as? Fragment ?: return
        } catch (e: Throwable) {
            Timber.e(e, "Can't create AbTests settings fragment")
            return
        }
        (requireActivity() as MainActivity).appRouter.openScreen(fragment)
    }

    /**
     * Writes the key that the authStatus getter reads.
     */
    private fun saveAuthStatus(status: Int) {
        sharedPreferences!!
            .edit()
            .putInt("pref_auth_status", status)
            .apply()
    }

    /**
     * Opens the search stats overlay only when the SearchDebug singleton holds search meta
     * information; otherwise only a long toast is shown.
     */
    private fun openSearchStatsScreen() {
        val searchDebug: SearchDebug = SearchDebug.getInstance()
        if (searchDebug.isContainsSearchMetaInf()) {
            (activity as MainActivity).appRouter!!.openOverlay(
                SearchDevStatsFragment(),
                true,
                false
            )
        } else {
            Toast.makeText(
                activity,
                "No search was detected",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Opens the autofill gates screen as an overlay through MainActivity's router.
     */
    private fun addAutofillsFragment() {
        (activity as MainActivity).appRouter.openOverlay(AutofillGatesFragment(), true, false)
    }

    /**
     * PREF_TOKEN and PREF_CURRENT_TOKEN hold the live tokens; the two PREF_DEV_SAVED keys hold the
     * backup that token generation writes and token restore consumes.
     */
    companion object {

        const val PREF_TOKEN: String = "token"
        const val PREF_CURRENT_TOKEN: String = "current_token"
        const val PREF_DEV_SAVED_INITIAL_TOKEN: String = "dev_saved_initial_token"
        const val PREF_DEV_SAVED_CURRENT_TOKEN: String = "dev_saved_current_token"
    }
}
