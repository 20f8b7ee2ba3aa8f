/*
 * Lists the FeatureFlag entries that apply to the current app type, showing each flag's effective
 * value and letting the user override it. The storages and app type come from create() or from
 * setInitialSnapshot(). Since these fields are lateinit, one of those must run before
 * onViewCreated. A toggle in the adapter writes the override and calls updateAllFlags(), which
 * rebuilds, re-sorts and posts the rows to the list.
 */
package com.ixdelia.feature.featureflags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.navigation.SavableFragment
import cyvatix.common.ui.util.ScreenUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.restartApp

class FeatureFlagsFragment : Fragment(), SavableFragment {
    private lateinit var overriddenValueStorage: FeatureFlagsOverriddenValueStorage
    private lateinit var defaultValueStorage: FeatureFlagsDefaultValueStorage
    private lateinit var appType: BuildInfo.AppType

    /**
     * The adapter is created on first use. The callback stores the chosen value as an override
     * even when it equals the default, and updateAllFlags() then reports that flag as not
     * overridden.
     */
    private val adapter by lazy {
        FeatureFlagsAdapter { id, isEnabled ->
            overriddenValueStorage.put(id, isEnabled)
            updateAllFlags()
        }
    }

    companion object {
        fun create(dependencies: FeatureFlagsSettingsDependencies) =
            FeatureFlagsFragment().apply {
                overriddenValueStorage = dependencies.overriddenValueStorage()
                defaultValueStorage = dependencies.defaultValueStorage()
                appType = dependencies.appType()
            }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Top padding grows by the status bar height so the content starts below it.
        return layoutInflater.inflate(R.layout.fragment_feature_flags, viewGroup, false).apply {
            setPadding(
                paddingLeft,
                paddingTop + ScreenUtils.getStatusBarHeight(context),
                paddingRight,
                paddingBottom
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkNotNull(requireView().findViewById<FloatingActionButton>(R.id.restartView)).setOnClickListener {
            requireActivity().restartApp()
        }

        checkNotNull(requireView().findViewById<RecyclerView>(R.id.recyclerView)).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        checkNotNull(requireView().findViewById<RecyclerView>(R.id.recyclerView)).adapter = adapter

        updateAllFlags()
    }

    override fun takeSnapshot(): Any? {
        return Snapshot(appType, overriddenValueStorage, defaultValueStorage)
    }

    override fun setInitialSnapshot(snapshot: Any?) {
        // A null snapshot leaves the fields untouched. A non-null one must be a Snapshot, or the
        // cast throws ClassCastException.
        snapshot?.let {
            it as Snapshot
            overriddenValueStorage = it.overriddenStorage
            defaultValueStorage = it.defaultStorage
            appType = it.appType
        }
    }

    private fun updateAllFlags() {
        val uiFlags = FeatureFlag.values()
            .filter { appType in it.apps }
            .map {
                // A null override means none is stored, so the default decides isEnabled.
                // isOverridden needs an override that differs from the default; for example,
                // default false with override true gives enabled and overridden.
                val override = overriddenValueStorage[it.id]
                val default = defaultValueStorage[it.id]
                FeatureFlagViewModel(
                    id = it.id,
                    description = it.description,
                    isEnabled = override ?: default,
                    isOverridden = override != null && override != default
                )
            }
            // Overridden flags are ordered by their inverted state, then by id descending
            .sortedWith(
                compareBy<FeatureFlagViewModel> {
                    // false sorts first, so enabled overridden flags and disabled non-overridden
                    // flags lead. For example, ids a and b in that group come out as b, a.
                    if (it.isOverridden) !it.isEnabled
                    else it.isEnabled
                }.thenByDescending { it.id }
            )

        // setData runs in a later main-thread message rather than inside the caller, such as the
        // adapter's toggle callback. requireView() throws if there is no view when this is called.
        checkNotNull(requireView().findViewById<RecyclerView>(R.id.recyclerView)).post {
            adapter.setData(uiFlags)
        }
    }

    data class Snapshot(
        val appType: BuildInfo.AppType,
        val overriddenStorage: FeatureFlagsOverriddenValueStorage,
        val defaultStorage: FeatureFlagsDefaultValueStorage
    )
}
