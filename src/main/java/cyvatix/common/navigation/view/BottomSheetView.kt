/*
 * Hosts an inflated layout holding a dim view and a BottomSheetLayout, and keeps the dim view's
 * visibility and alpha in step with the sheet while tracking whether the sheet is open. show()
 * sets the open flag, reveals the dim view and asks the sheet to show. The sheet's slide callback
 * drives the dim alpha, and its close callback clears the flag, hides the dim view and calls
 * onClosed. dismiss() and a dim click only ask the sheet to hide. The open flag and the header
 * choice are saved with the view state, and updateBottomSheetState re-applies the flag to the
 * sheet.
 */
package cyvatix.common.navigation.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import cyvatix.common.navigation.R
import cyvatix.common.ui.util.MonkeySafeClickListener

class BottomSheetView(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs) {

    lateinit var content: ViewGroup
        private set

    lateinit var bottomSheetLayout: BottomSheetLayout
        private set

    private lateinit var dimView: View

    /**
     * Set true by show() and by restore, and cleared only in the close callback registered in
     * setUpContainer.
     */
    var isBottomSheetOpened = false
    var onClosed: (() -> Unit)? = null

    private var showHeader: Boolean = SHOW_HEADER_DEFAULT

    init {
        // The layout is attached to this view, so the findViewById lookups in onFinishInflate
        // resolve against its children.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // dimView is assigned first because the slide and close callbacks registered in
        // setUpContainer write to it.
        setUpDimView()
        setUpContainer()
        // The view starts invisible and also at alpha 0 from setUpDimView.
        dimView.visibility = View.INVISIBLE
    }

    fun show() {
        isBottomSheetOpened = true
        dimView.visibility = View.VISIBLE
        bottomSheetLayout.show()
    }

    fun showHeader(show: Boolean) {
        showHeader = show
        bottomSheetLayout.showHeader(showHeader)
    }

    /**
     * The open flag is not cleared here; that happens when the sheet reports closing.
     */
    fun dismiss() {
        bottomSheetLayout.hide()
    }

    fun setTitle(title: String?, subtitle: String?) {
        bottomSheetLayout.setTitle(title, subtitle)
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            // The superclass state is nested under SUPER_STATE so onRestoreInstanceState can
            // unwrap it before calling super.
            putParcelable(SUPER_STATE, super.onSaveInstanceState())
            putBoolean(IS_BOTTOM_SHEET_OPENED, isBottomSheetOpened)
            putBoolean(SHOW_HEADER, showHeader)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = null
        if (state is Bundle) {
            superState = state.getParcelable(SUPER_STATE)
            // Only the dim view is restored, fully visible and opaque; the sheet itself is not
            // asked to show here, and updateBottomSheetState can do that from the restored flag.
            if (state.getBoolean(IS_BOTTOM_SHEET_OPENED)) {
                isBottomSheetOpened = true
                dimView.run {
                    visibility = View.VISIBLE
                    alpha = 1.0f
                }
            }
            // A missing key falls back to SHOW_HEADER_DEFAULT, so the header is shown.
            showHeader(state.getBoolean(SHOW_HEADER, SHOW_HEADER_DEFAULT))
        }
        // A non-Bundle state passes null to the superclass.
        super.onRestoreInstanceState(superState)
    }

    private fun setUpDimView() {
        dimView = findViewById(R.id.dimView)
        dimView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                bottomSheetLayout.hide()
            }
        })
        dimView.alpha = 0f
    }

    private fun setUpContainer() {
        bottomSheetLayout = findViewById(R.id.bottomSheetLayout)
        // The slide offset becomes the dim alpha unchanged, so an offset of 0.5 gives a
        // half-dimmed backdrop.
        bottomSheetLayout.setOnSlide { offset -> dimView.alpha = offset }
        bottomSheetLayout.setOnClosed {
            isBottomSheetOpened = false
            dimView.visibility = View.GONE

            onClosed?.invoke()
        }
    }

    fun updateBottomSheetState() {
        if (isBottomSheetOpened) {
            show()
        } else {
            dismiss()
        }
    }

    companion object {
        private const val IS_BOTTOM_SHEET_OPENED = "IS_BOTTOM_SHEET_OPENED"
        private const val SHOW_HEADER = "SHOW_HEADER"
        private const val SHOW_HEADER_DEFAULT = true
        private const val SUPER_STATE = "SUPER_STATE"
    }
}
