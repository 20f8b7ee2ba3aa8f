/*
 * Hosts the documents screen as a Mosby MVP layout that the profile screen drives through
 * BaseProfileViewCallbacks. Construction builds the Dagger graph and takes the presenter from it,
 * then inflation attaches a DocumentsAdapter to the RecyclerView. The presenter pushes rows
 * through setAdapterData and reports removal failures as a toast. Saving and restoring state is
 * left to the framework's view state handling.
 */
package ru.cyvatix.screen.documents.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import ru.cyvatix.core.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentsComponent
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter
import ru.cyvatix.screen.documents.view.documents_list.DocumentsAdapter
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.toast.Toasts

class DocumentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MvpRelativeLayout<DocumentsMvpView, DocumentsPresenter>(context, attrs),
    DocumentsMvpView,
    BaseProfileViewCallbacks {

    override fun getTitle(): String = resources.getString(presenter.title)

    override fun getLandscapeMenuItemId(): Int = ru.cyvatix.base.R.id.btnProfile

    companion object {
        @Keep
        @JvmStatic
        fun create(parent: ViewGroup): DocumentsView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(ru.cyvatix.base.R.layout.all_documents_layout, parent, false) as DocumentsView
    }

    override fun saveState(): Parcelable? = super.onSaveInstanceState()

    override fun restoreState(savedState: Parcelable) {
        super.onRestoreInstanceState(savedState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) = Unit
    override fun onViewAttached(profileFragment: ProfileFragment) = Unit
    override fun onViewDetached(profileFragment: ProfileFragment) = Unit

    init {
        // In the layout editor preview, the Dagger graph and AppComponent lookup are skipped.
        if (!isInEditMode) {
            presenter = DaggerDocumentsComponent
                .builder()
                .appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build()
                .passengersPresenter
            // Standalone unless on a tablet in landscape; for example, tablet portrait gives true
            // and tablet landscape gives false.
            presenter.isStandAlone = !(context.resources.getBoolean(R.bool.is_tablet) && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    /**
     * Gives Mosby the presenter already injected in init instead of building a new one.
     */
    public override fun createPresenter(): DocumentsPresenter = presenter

    /**
     * Initialised after the init block in declaration order; onFinishInflate runs after
     * construction, so the adapter exists by then.
     */
    private val adapter = DocumentsAdapter()

    override fun setAdapterData(passengers: List<DocumentsItem>) {
        adapter.setItems(passengers)
    }

    override fun showPassengerRemoveError(throwable: Throwable) {
        Toasts.Passenger.showPassengerRemovedError(context, throwable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(ru.cyvatix.base.R.id.rvDocumentsRecycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(ru.cyvatix.base.R.id.rvDocumentsRecycler).adapter = adapter
    }

}
