/*
 * Builds an AlertDialog from a TwoButtonDialogContent. createDialog inflates a custom title view
 * and a body layout, fills in the message, and gives each of the two buttons in the body its label
 * and listener. The dialog builder is given no buttons of its own, so the listeners set here
 * handle all button clicks. Both views are inflated with a null parent, because the dialog
 * attaches them itself.
 */
package com.calbelor.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class TwoButtonDialogFactory(private val context: Context) {

    fun createDialog(content: TwoButtonDialogContent): AlertDialog =
            AlertDialog.Builder(context)
                    .setCustomTitle(createTitle(content.title))
                    .setView(createContent(content))
                    .create()


    private fun createContent(content: TwoButtonDialogContent): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.hl_dialog_twobutton, null)

        // A string resource takes precedence over plain message text
        view.findViewById<TextView>(R.id.message).apply {
            // When both message and messageText are null, setText is never called, so the message
            // view keeps whatever text the layout gives it.
            content.message?.let(::setText) ?: content.messageText?.let(::setText)
        }

        configureButtons(
                view = view,
                firstBtnTextId = content.firstBtnTxtId,
                secondBtnTextId = content.secondBtnTxtId,
                firstBtnListener = content.firstBtnClickListener,
                secondBtnListener = content.secondBtnClickListener
        )
        return view
    }

    private fun configureButtons(
            view: View,
            @StringRes firstBtnTextId: Int,
            @StringRes secondBtnTextId: Int,
            firstBtnListener: View.OnClickListener,
            secondBtnListener: View.OnClickListener
    ) = view.findViewById<TextView>(R.id.second_btn).apply {
        view.findViewById<TextView>(R.id.first_btn).apply {
            setText(firstBtnTextId)
            setOnClickListener(firstBtnListener)
        }
        // The outer apply's receiver is the second button, so these unqualified calls set the
        // second button's label and listener after the nested block has set up the first button.
        setText(secondBtnTextId)
        setOnClickListener(secondBtnListener)
    }

    private fun createTitle(title: Int): TextView {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The root of the title layout must be a TextView, because the inflated view is cast to
        // one; any other root throws ClassCastException.
        return (layoutInflater.inflate(R.layout.hl_dialog_title, null) as TextView).apply {
            setText(title)
        }
    }
}
