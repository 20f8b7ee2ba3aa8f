/*
 * Hosts a settings view inside a container of its own layout, choosing the view type each time the
 * fragment's view is created.
 */
package ru.cyvatix.screen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixdelia.core.featureflags.FeatureFlag

import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * Settings opened as an overlay (from the app-info tab): holds the same settings screen that the
 * profile shows, picked by the same feature flag.
 */
class SettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.settings)
        // Throws if the layout has no settingsContainer.
        val settingsContainer = checkNotNull(view.findViewById<FrameLayout>(R.id.settingsContainer)!!)
        // The flag is read on each view creation, so a changed flag takes effect when the view is
        // rebuilt, for example after rotation.
        val isNewSettings = appComponent().featureFlagsRepository()
            .isEnabled(FeatureFlag.PRICE_ALERTS_CHANNELS)
        settingsContainer.addView(
            if (isNewSettings) {
                NewSettingsView.create(settingsContainer)
            } else {
                SettingsView.create(settingsContainer)
            }
        )
    }
}
