/*
 * Offers a radio-style choice among three document types, each a row whose first child is a label
 * and whose second is a RadioButton. Setting selectedDocumentType, from code or from a row tap,
 * highlights the matching row, resets the previous one, clears any error and notifies the
 * listener. Error state widens both dividers from 1dp to 2dp and adds stateError to the drawable
 * state so backgrounds can react to it.
 */
package ru.cyvatix.screen.documents.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.document_type_selection_view.view.*

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.ui.views.errorable.LinearLayoutErrorable

class DocumentTypeSelectionView(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutErrorable(context, attrs) {

    private var listener: ((PersonalInfo.DocumentType) -> Unit)? = null

    /**
     * The row highlighted last; null until the first selection.
     */
    private var selectedView: ViewGroup? = null

    /**
     * The setter runs on every assignment, including the same value again, so the listener can
     * fire repeatedly.
     */
    var selectedDocumentType: PersonalInfo.DocumentType = PersonalInfo.DocumentType.NAN
        set(value) {
            field = value
            when (value) {
                PersonalInfo.DocumentType.PASSPORT -> selectView(btnPassport)
                PersonalInfo.DocumentType.TRAVEL_PASSPORT -> selectView(btnTravelPassport)
                PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> selectView(btnBirthCertificate)
                else -> {
                }
            }
            // Also called for NAN and any other value, even though no row changes then.
            listener?.invoke(value)
        }

    /**
     * Merged into the drawable state in onCreateDrawableState while hasError() is true.
     */
    private val DRAWABLE_STATE_ERROR = intArrayOf(R.attr.stateError)

    init {
        orientation = LinearLayout.VERTICAL
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.document_type_selection_view, this, true)

        btnPassport.setOnClickListener({ selectedDocumentType = PersonalInfo.DocumentType.PASSPORT })
        btnTravelPassport.setOnClickListener({ selectedDocumentType = PersonalInfo.DocumentType.TRAVEL_PASSPORT })
        btnBirthCertificate.setOnClickListener({ selectedDocumentType = PersonalInfo.DocumentType.BIRTH_CERTIFICATE })
    }

    override fun showError() {
        super.showError()
        val params1 = divider1.layoutParams
        // Converts 2dp to pixels, so a density of 3.0 gives 6px.
        params1.height = (divider1.resources.displayMetrics.density * 2).toInt()
        divider1.requestLayout()

        val params2 = divider2.layoutParams
        params2.height = (divider2.resources.displayMetrics.density * 2).toInt()
        divider2.requestLayout()
        // Makes onCreateDrawableState run again so stateError is added or removed.
        refreshDrawableState()
    }

    override fun clearError() {
        super.clearError()

        val params1 = divider1.layoutParams
        params1.height = (divider1.resources.displayMetrics.density * 1).toInt()
        divider1.requestLayout()

        val params2 = divider2.layoutParams
        params2.height = (divider2.resources.displayMetrics.density * 1).toInt()
        divider2.requestLayout()
        refreshDrawableState()
    }

    fun setListener(l: ((PersonalInfo.DocumentType) -> Unit)?) {
        listener = l
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room for stateError.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (hasError()) {
            LinearLayout.mergeDrawableStates(drawableState, DRAWABLE_STATE_ERROR)
        }
        return drawableState
    }

    private fun selectView(view: ViewGroup) {
        // Picking a type counts as fixing the missing-choice error.
        clearError()
        // Resets the old row first, so choosing the same row again resets it and then highlights
        // it once more.
        selectedView?.apply {
            (getChildAt(0) as TextView).setTextColor(
                ContextCompat.getColor(this@DocumentTypeSelectionView.context, R.color.black_opacity_87)
            )
            (getChildAt(1) as RadioButton).isChecked = false
        }
        view.apply {
            (getChildAt(0) as TextView).setTextColor(
                ContextCompat.getColor(this@DocumentTypeSelectionView.context, R.color.brand_primary_500)
            )
            (getChildAt(1) as RadioButton).isChecked = true
        }
        selectedView = view
    }
}
