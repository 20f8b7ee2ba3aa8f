/*
 * Asks a yes/no warning about replacing fields and notifies a registered YesButtonClickListener
 * only when yes is pressed.
 */
package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.View

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class SwapTextDialogFragment : AsAlertDialog() {

    /**
     * Null until setYesButtonListener is called; a yes click before then triggers no callback.
     */
    private var yesButtonListener: YesButtonClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.dialog_title_warning)
        setMessage(R.string.pi_replace_fields)
        setPositiveBtnText(R.string.yes)
        setNegativeBtnText(R.string.no)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        yesButtonListener?.onYesClick()
    }

    fun setYesButtonListener(listener: YesButtonClickListener) {
        yesButtonListener = listener
    }

    /**
     * Callers implement this to react to the yes choice; the no button has no hook here.
     */
    interface YesButtonClickListener {
        fun onYesClick()
    }
}
