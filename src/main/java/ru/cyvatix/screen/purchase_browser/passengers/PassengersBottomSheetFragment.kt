/*
 * Shows a bottom sheet with the user's passenger documents and passes the user's choices to its
 * presenter. onCreate builds a Dagger component, injects the fragment and installs the presenter.
 * Once the view exists, onViewCreated asks the presenter to load documents, and the result comes
 * back through showPassengers. A callback on the list view forwards a selection or a create
 * request, then closes the sheet through the presenter.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.PassengersBottomSheetView

class PassengersBottomSheetFragment :
    BaseMvpFragment<PassengersBottomSheetMvpView, PassengersBottomSheetPresenter>(),
    PassengersBottomSheetMvpView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retainInstance set, this fragment instance, and the presenter installed below,
        // survive activity recreation.
        retainInstance = true
        val component = DaggerPassengersBottomSheetComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
        component.inject(this)
        // createPresenter does not build anything; it returns the presenter set here, cast to the
        // concrete type.
        setPresenter(component.passengersBottomSheetPresenter())
    }

    override fun createPresenter(): PassengersBottomSheetPresenter {
        return presenter as PassengersBottomSheetPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        return inflater.inflate(R.layout.passengers_data_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts only after the view exists, because results go to showPassengers, which
        // finds passengersView through requireView.
        presenter.loadDocuments()

        requireView().findViewById<PassengersBottomSheetView>(R.id.passengersView)
            .callback = (object : PassengersBottomSheetView.PassengersCallback {

                override fun onDocumentsSelected(passengers: List<PersonalInfo>) {
                    presenter.documentsSelected(passengers)
                    closeBottomSheet()
                }

                override fun onCreateDocumentClicked() {
                    presenter.createDocumentClicked()
                    // Besides the presenter opening document creation, a NewDocumentCreateEvent is
                    // posted on the shared bus, and only then is the sheet closed.
                    BusProvider.getInstance().post(NewDocumentCreateEvent())
                    closeBottomSheet()
                }
            })
    }

    override fun showPassengers(items: List<PersonalInfo>) {
        // requireView throws IllegalStateException if the fragment has no view, so this must run
        // only while the view is alive.
        val view = requireView().findViewById<PassengersBottomSheetView>(R.id.passengersView)
        view?.setPassengersData(items)
    }

    private fun closeBottomSheet() {
        presenter.closeBottomSheet()
    }
}
