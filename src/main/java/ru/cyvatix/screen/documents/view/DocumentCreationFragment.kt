/*
 * Shows a form for creating or editing a travel document, forwards save, scan and remove taps to a
 * presenter, and renders what the presenter reports back. The document id comes from the fragment
 * arguments, and -1 means a new document, which hides the remove button. A scan runs
 * presenter.onScanClicked, then openCamera, which points the camera at a FileProvider URI kept in
 * imageUri; onActivityResult later passes that URI to presenter.recognizeMrz. Dialog answers
 * return through onDialogActionEvent by tag: the expiring-document dialog carries the PersonalInfo
 * to save, and the unsaved-changes dialog closes the activity.
 */
package ru.cyvatix.screen.documents.view

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.hideKeyboard

import kotlinx.android.synthetic.main.new_document_fragment.*

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.screen.assistedbooking.firststep.DocumentsConverter
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentCreationComponent
import ru.cyvatix.screen.documents.dependencies.DocumentCreationComponent
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter
import ru.cyvatix.ui.dialogs.base.GoofyDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.extentions.clearFocusHack

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DocumentCreationFragment :
    BaseMvpFragment<DocumentCreationView, DocumentCreationPresenter>(),
    DocumentCreationView,
    GoofyDialog.OnDialogActionCallback {

    /**
     * Built by createComponent in onCreate, which must run before the presenter is read from it.
     */
    private lateinit var component: DocumentCreationComponent

    private var showDeleteButton: Boolean = false

    /**
     * Set in openCamera just before the camera starts and read in onActivityResult; it stays null
     * if the camera was never launched.
     */
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its presenter and imageUri, when the activity is recreated,
        // for example on rotation.
        retainInstance = true
        createComponent()
        // A missing arguments bundle and a missing key both give -1; create() with its default
        // argument also passes -1, so showDeleteButton is false.
        val id = arguments?.getInt(EXTRA_DOCUMENT_ID, -1) ?: -1
        showDeleteButton = id != -1
        // The presenter is given its document id before any view callback can reach it, and
        // createPresenter returns this same instance.
        presenter = component.presenter.apply { documentId = id }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.new_document_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnSave.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                view.clearFocusHack()
                try {
                    // When the form data cannot be read, the IllegalArgumentException is swallowed
                    // and no save is attempted.
                    val data = vDocumentDetails.retrieveFilledData()
                    presenter.checkAndSaveDocument(toPersonalInfoBuilder(data))
                } catch (e: IllegalArgumentException) {
                }
            }
        })
        btnScan.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                view.clearFocusHack()
                presenter.onScanClicked()
            }
        })
        // Only an existing document, with an id other than -1, can be removed.
        if (!showDeleteButton) {
            btnRemove.visibility = View.GONE
        } else {
            btnRemove.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onRemoveClicked()
                }
            })
        }

        // Tints the indeterminate spinner with the brand colour.
        pbRecognition.indeterminateDrawable
            .setColorFilter(view.getColor(R.color.brand_primary_500), PorterDuff.Mode.SRC_IN)
    }

    override fun onDestroyView() {
        // Runs before super so the focused view still exists when the keyboard is hidden.
        activity?.currentFocus?.hideKeyboard()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 2 is the request code used when starting the camera in openCamera()
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // If imageUri is null there is no photo to recognise, so the result is ignored.
            imageUri?.let {
                presenter.recognizeMrz(it)
            }
        }
    }

    /**
     * Returning true consumes the back press and asks for confirmation while edits are unsaved;
     * false leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (vDocumentDetails.isDataChanged) {
            showWarningDialog()
            return true
        }
        return false
    }

    private fun showWarningDialog() {
        GoofyDialog.create(
            title = getString(R.string.document_warning_dialog_title),
            positiveText = getString(R.string.action_button_continue),
            negativeText = getString(R.string.btn_cancel),
            target = this@DocumentCreationFragment
        ).show(requireFragmentManager(), REMOVE_CHANGES_WARNING_DIALOG_TAG)
    }

    override fun showDocumentIsExpiringDialog(personalInfo: PersonalInfo) {
        GoofyDialog.create(
            title = getString(R.string.dialog_document_is_expiring_title),
            message = getString(R.string.dialog_document_is_expiring_message),
            positiveText = getString(R.string.label_ok),
            data = personalInfo,
            target = this
        ).show(requireFragmentManager(), DOCUMENT_IS_EXPERING_DIALOG_TAG)
    }

    /**
     * Negative actions and unknown or null tags do nothing.
     */
    override fun onDialogActionEvent(tag: String?, action: GoofyDialog.DialogAction) {
        when (tag) {
            DOCUMENT_IS_EXPERING_DIALOG_TAG -> if (action is GoofyDialog.DialogAction.POSITIVE) {
                // The data was attached in showDocumentIsExpiringDialog, so the cast gets back
                // that same PersonalInfo.
                presenter.saveDocument(action.data as PersonalInfo)
            }
            REMOVE_CHANGES_WARNING_DIALOG_TAG -> if (action is GoofyDialog.DialogAction.POSITIVE) {
                requireActivity().finish()
            }
        }
    }

    override fun update(personalInfo: PersonalInfo) {
        // Built from last and first name; if the result is blank, the current title stays.
        val title = resources.getString(R.string.document_name_pattern, personalInfo.lastName, personalInfo.firstName)
        if (!title.isBlank()) {
            setTitle(title)
        }
        vDocumentDetails.setData(DocumentsConverter.toDocumentDetailViewData(personalInfo))
    }

    override fun onPassengerSaved() {
        vDocumentDetails.dataSaved()
        Toasts.Passenger.showPassengerAddedSuccessfully(activity)
    }

    override fun passengerCreatingError(error: Throwable) {
        Toasts.Passenger.showPassengerAddedError(activity, error)
    }

    override fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no app to handle the capture intent, nothing happens.
        if (takePictureIntent.resolveActivity(baseActivity.packageManager) != null) {
            // A null file means there is no external storage, and the camera is not started.
            val photoFile: File? = createImageFile()
            photoFile?.also {
                imageUri = FileProvider.getUriForFile(
                    baseActivity,
                    CyvatixDependencies.get().appBuildInfo().fileProviderAuthority,
                    it
                )
                // With EXTRA_OUTPUT set, the camera writes the full image into this file instead
                // of returning a thumbnail in the result.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                // These grants let the camera app read and write through the content URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).also {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }

                baseActivity.startActivityForResult(takePictureIntent, 2)
            }
        }
    }

    private fun createImageFile(): File? {
        // getExternalFilesDir returns null when shared storage is not available.
        val storageDir: File? = baseActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDir == null) {
            return null
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // createTempFile adds random digits after the prefix, giving names like
        // SCAN_<date>_<time>_<digits>.jpg that do not clash.
        return File.createTempFile("SCAN_${timeStamp}_", ".jpg", storageDir)
    }

    override fun showPermissionsNotGrantedToast() {
        Toasts.showCameraPermissionNotGranted(activity)
    }

    /**
     * The spinner replaces the camera icon while recognition runs; hideRecognitionProgress swaps
     * them back.
     */
    override fun showRecognitionProgress() {
        pbRecognition.visibility = View.VISIBLE
        ivCamera.visibility = View.GONE
        tvCameraRecognition.setText(R.string.recognition_progress)
    }

    override fun hideRecognitionProgress() {
        pbRecognition.visibility = View.GONE
        ivCamera.visibility = View.VISIBLE
        tvCameraRecognition.setText(R.string.scan_title)
    }

    override fun showRecognitionError() {
        Toasts.showMrzRecognitionError(context)
    }

    /**
     * Returns the injected presenter instead of building a new one.
     */
    override fun createPresenter(): DocumentCreationPresenter = presenter

    private fun createComponent() {
        component = DaggerDocumentCreationComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
        component.inject(this)
    }

    /**
     * Maps gender to sex and countryName to nationality, and returns the builder without building
     * it, so the presenter finishes it.
     */
    private fun toPersonalInfoBuilder(documentDetailsViewData: DocumentDetailsViewData): PersonalInfo.Builder {
        return PersonalInfo.Builder()
            .firstName(documentDetailsViewData.firstName)
            .lastName(documentDetailsViewData.lastName)
            .secondName(documentDetailsViewData.secondName)
            .sex(documentDetailsViewData.gender)
            .birthday(documentDetailsViewData.birthday)
            .documentNumber(documentDetailsViewData.documentNumber)
            .documentType(documentDetailsViewData.documentType)
            .expirationDate(documentDetailsViewData.expirationDate)
            .nationality(documentDetailsViewData.countryName)
            .countryCode(documentDetailsViewData.countryCode)
    }

    companion object {
        private const val EXTRA_DOCUMENT_ID: String = "passenger_id"
        private const val REMOVE_CHANGES_WARNING_DIALOG_TAG = "remove_changes_warning_dialog"
        private const val DOCUMENT_IS_EXPERING_DIALOG_TAG = "document_is_expering"

        /**
         * With the default -1, the form opens empty in create mode.
         */
        fun create(documentId: Int = -1): DocumentCreationFragment {
            return DocumentCreationFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_DOCUMENT_ID, documentId)
                }
            }
        }
    }
}
