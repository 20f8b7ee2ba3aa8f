package ru.cyvatix.screen.searchform.passtripclass.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * The passengers and trip class picker of the search form, shown in a bottom sheet: it hosts a
 * PassTripClassView started with the form's current passengers and class.
 */
class PassengersAndTripClassFragment : BaseFragment() {

    /**
     * The view is built in code, so the container is not used for inflating.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PassTripClassView(inflater.context).apply {
            // After a recreation the view restores its own state instead.
            if (savedInstanceState == null) {
                // requireArguments throws if the fragment was not made by create; requireNotNull
                // throws if the model is missing.
                updateView(requireNotNull(requireArguments().getParcelable<PassengersAndTripClassModel>(EXTRA_MODEL)))
            }
        }

    companion object {
        /**
         * Key under which create stores the model in the arguments.
         */
        private const val EXTRA_MODEL = "passengers_and_trip_class_model"

        /**
         * Use this instead of the constructor: onCreateView needs the model in the arguments.
         */
        fun create(passengersAndTripClassModel: PassengersAndTripClassModel): PassengersAndTripClassFragment =
            PassengersAndTripClassFragment().apply {
                arguments = bundleOf(EXTRA_MODEL to passengersAndTripClassModel)
            }
    }
}
