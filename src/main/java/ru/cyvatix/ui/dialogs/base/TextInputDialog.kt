/*
 * Text-entry variant of AsAlertDialog that uses its own layout and reads and writes a single input
 * field. Its onCreateView replaces the base version entirely, so it repeats the button wiring and
 * sets rootView itself so the inherited setters keep working. Both message setters are disabled.
 */
package ru.cyvatix.ui.dialogs.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.annotation.StringRes

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R

open class TextInputDialog : AsAlertDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? {
        // This layout must still contain btnNegative, btnPositive and every id that the inherited
        // setters look up.
        val view = inflater.inflate(R.layout.as_text_input_dialog, container, false)
        rootView = view

        val btnNegative = view.findViewById<Button>(R.id.btnNegative)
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

    /**
     * Both message overloads throw, so a caller of either one fails at runtime instead of having
     * its text silently dropped.
     */
    override fun setMessage(@StringRes res: Int) {
        throw IllegalStateException("TextInputDialog does not support setMessage()")
    }

    override fun setMessage(message: CharSequence) {
        throw IllegalStateException("TextInputDialog does not support setMessage()")
    }

    /**
     * These helpers use the fragment's own view, which is null before onCreateView and after
     * onDestroyView, so a call outside that span throws NullPointerException.
     */
    protected fun setText(text: String?) {
        view!!.findViewById<EditText>(R.id.etInput).setText(text)
    }

    protected fun setHint(@StringRes res: Int) {
        view!!.findViewById<EditText>(R.id.etInput).setHint(res)
    }

    /**
     * An empty field yields "".
     */
    protected fun getText(): String {
        return view!!.findViewById<EditText>(R.id.etInput).text.toString()
    }
}
