/*
 * Base for dialog fragments built on one shared layout. onCreateView inflates the layout, keeps it
 * in rootView and wires both buttons to overridable click hooks that dismiss by default.
 * Subclasses fill the dialog through the protected setters, and each setter looks up its view in
 * rootView, so none of them work until onCreateView has run. Empty text hides the title, the
 * message and the positive button, while the negative button falls back to a close label. onStart
 * sizes the window from a dimension resource, and setupRecyclerView keeps two dividers in step
 * with a list's scroll position.
 */
package ru.cyvatix.ui.dialogs.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.google.android.flexbox.FlexboxLayout

import ru.cyvatix.base.R
import ru.cyvatix.ui.BaseDialogFragment

abstract class AsAlertDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView. Because the property is lateinit, any setter or hide call made before
     * that throws UninitializedPropertyAccessException.
     */
    protected lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog itself is created, or the
        // no-title style and the CustomDialog theme do not take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog)
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.as_dialog_base, container, false)
        rootView = view

        val btnNegative = view.findViewById<Button>(R.id.btnNegative)
        // Both clicks go through the listener's onSafeClick into the open hooks below. Subclasses
        // change click behaviour by overriding those hooks, not by replacing the listeners.
        btnNegative.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onNegativeButtonClick()
            }
        })

        val btnPositive = view.findViewById<Button>(R.id.btnPositive)
        btnPositive.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onPositiveButtonClick()
            }
        })

        return view
    }

    override fun onStart() {
        super.onStart()
        // A negative dialog_width leaves the window at its default size. Otherwise the width is
        // fixed to that many pixels and the height wraps the content.
        if (resources.getDimension(R.dimen.dialog_width) < 0) {
            return
        }
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    protected fun setTitle(@StringRes res: Int) {
        val title = getString(res)
        setTitle(title)
    }

    protected fun setTitle(title: String) {
        // An empty title collapses tvTitle to GONE instead of leaving a blank line, and a
        // non-empty one makes it VISIBLE again.
        rootView.findViewById<TextView>(R.id.tvTitle).visibility =
            if (title.isEmpty()) View.GONE else View.VISIBLE
        rootView.findViewById<TextView>(R.id.tvTitle).text = title
    }

    protected open fun setMessage(@StringRes res: Int) {
        val message = getString(res)
        setMessage(message)
    }

    protected open fun setMessage(message: CharSequence) {
        rootView.findViewById<TextView>(R.id.tvMessage).visibility =
            if (message.isEmpty()) View.GONE else View.VISIBLE
        rootView.findViewById<TextView>(R.id.tvMessage).text = message
    }

    protected fun setPositiveBtnText(@StringRes res: Int) {
        val text = getString(res)
        setPositiveBtnText(text)
    }

    protected fun setPositiveBtnText(text: String) {
        // An empty label hides the positive button, so a dialog with only a negative button is
        // made by passing "".
        rootView.findViewById<Button>(R.id.btnPositive).visibility =
            if (text.isEmpty()) View.GONE else View.VISIBLE

        rootView.findViewById<Button>(R.id.btnPositive).text = text
    }

    protected fun setNegativeBtnText(@StringRes res: Int) {
        val text = getString(res)
        setNegativeBtnText(text)
    }

    protected fun setNegativeBtnText(text: String) {
        // Unlike the positive setter, this one never hides its button. For example, "" becomes the
        // label_close string.
        val positiveText = text.ifEmpty { getString(R.string.label_close) }
        rootView.findViewById<Button>(R.id.btnNegative).text = positiveText
    }

    /**
     * Views are added, not replaced, so calling this twice leaves both views stacked in the
     * container.
     */
    protected fun setCustomView(view: View) {
        rootView.findViewById<FrameLayout>(R.id.flContainer).visibility = View.VISIBLE
        rootView.findViewById<FrameLayout>(R.id.flContainer).addView(view)
    }

    protected fun setupRecyclerView(recycler: RecyclerView) {
        // The dividers change only when a scroll event arrives; until then they keep the state set
        // by the layout.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // For example, at the very top of a long list canScrollVertically(1) is true and
                // canScrollVertically(-1) is false. The bottom divider is then VISIBLE and the top
                // one INVISIBLE, and the two flip once the end is reached.
                val canScrollVertically =
                    !recyclerView.canScrollVertically(TO_BOTTOM)
                rootView.findViewById<View>(R.id.bottomDivider).visibility =
                    if (canScrollVertically) View.INVISIBLE else View.VISIBLE

                val canScrollToBottom =
                    !recyclerView.canScrollVertically(TO_TOP)
                rootView.findViewById<View>(R.id.topDivider).visibility =
                    if (!canScrollToBottom) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    fun hideContent() {
        rootView.findViewById<LinearLayout>(R.id.llContent).visibility = View.GONE
    }

    fun hideButtonsBar() {
        rootView.findViewById<FlexboxLayout>(R.id.llButtonsBar).visibility = View.GONE
    }

    /**
     * All three hooks only dismiss. An override that calls super dismisses first and then runs its
     * own work, as GoofyDialog does.
     */
    protected open fun onNegativeButtonClick() {
        dismiss()
    }

    protected open fun onPositiveButtonClick() {
        dismiss()
    }

    protected open fun onCloseButtonClick() {
        dismiss()
    }

    companion object {
        const val PATTERN_NONE = 0
        private const val TO_TOP = -1
        private const val TO_BOTTOM = 1
    }
}
