package ru.cyvatix.screen.information.technologypartners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * Content of the "Technology partners" bottom sheet opened from the information screen; the sheet
 * itself gives the title.
 */
class TechnologyPartnersFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_technology_partners, container, false)
    }
}
