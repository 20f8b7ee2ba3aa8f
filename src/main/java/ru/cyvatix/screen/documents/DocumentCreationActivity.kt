/*
 * Hosts the passenger document form and a modal bottom sheet for its pickers. Back presses are
 * handled in a fixed order: an open sheet is closed first, then the form may take the event, and
 * only then does the activity finish. Opening and closing both use the overlay animations.
 */
package ru.cyvatix.screen.documents

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import cyvatix.common.navigation.ModalBottomSheetNavigation

import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentCreationFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.BackPressable

/**
 * Creates or edits one passenger document (DocumentCreationFragment); the nationality and
 * document type pickers open in this activity's bottom sheet.
 */
class DocumentCreationActivity : BaseActivity() {

    private val bottomSheetNavigation = ModalBottomSheetNavigation(R.id.bottomSheetView)

    private val contentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_creation)
        // Runs only on a fresh start; after recreation the fragment manager restores the form, and
        // replacing it would throw away its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DocumentCreationFragment.create(intent.getIntExtra(EXTRA_DOCUMENT_ID, -1)))
                .commit()
        }
    }

    fun openBottomSheet(fragment: Fragment, title: String?, subtitle: String?) {
        bottomSheetNavigation.open(this, fragment, title, subtitle)
    }

    override fun onBackPressed() {
        // An open sheet takes the back press before the form does.
        if (bottomSheetNavigation.isOpen(this)) {
            bottomSheetNavigation.close(this)
            return
        }
        // The safe cast gives null for a form that is not BackPressable, and null is not true, so
        // the default back handling runs.
        if ((contentFragment as? BackPressable)?.onBackPressed() == true) return
        super.onBackPressed()
    }

    /**
     * The camera is started from this activity, so its result is handed to the form.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded by hand because the result was delivered to this activity and not to the
        // fragment.
        contentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        super.finish()
        // Called after finish so that this exit uses the overlay close animation and not the
        // default one.
        overridePendingTransition(R.anim.overlay_close_enter, R.anim.overlay_close_exit)
    }

    companion object {
        private const val EXTRA_DOCUMENT_ID = "document_id"

        /**
         * Opens the form for the document [documentId], or an empty form for the default -1.
         */
        fun create(activity: Activity, documentId: Int = -1) {
            val intent = Intent(activity, DocumentCreationActivity::class.java)
                .putExtra(EXTRA_DOCUMENT_ID, documentId)
            activity.startActivity(intent)
            // Must follow startActivity to replace the default transition for this launch.
            activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
        }
    }
}
