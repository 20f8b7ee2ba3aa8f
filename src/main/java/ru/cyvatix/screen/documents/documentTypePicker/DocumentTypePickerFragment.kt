package ru.cyvatix.screen.documents.documentTypePicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.ui.fragment.BaseFragment

class DocumentTypePickerFragment : BaseFragment() {

    private lateinit var availableDocumentTypes: List<DocumentType>
    private lateinit var onDocumentTypeSelected: (DocumentType) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields live only in this instance, not in arguments or saved state, so the
        // instance is retained across configuration changes to keep them.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_document_type_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated by the system after the process was killed, the picker has neither the types
        // nor the callback, so it removes itself instead of showing a list that reports to no one.
        if (!::availableDocumentTypes.isInitialized) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DocumentTypeAdapter(availableDocumentTypes) { selectedDocumentType ->
                onDocumentTypeSelected(selectedDocumentType)
                // Closes the picker right after reporting the choice.
                baseActivity.onBackPressed()
            }
        }
    }

    companion object {

        fun create(
            availableDocumentTypes: List<DocumentType>,
            onDocumentTypeSelected: (DocumentType) -> Unit
        ): DocumentTypePickerFragment {
            // Fields are set directly here; a fragment recreated without this factory leaves them
            // uninitialized, and onViewCreated removes it.
            return DocumentTypePickerFragment().apply {
                this.availableDocumentTypes = availableDocumentTypes
                this.onDocumentTypeSelected = onDocumentTypeSelected
            }
        }

    }

}
