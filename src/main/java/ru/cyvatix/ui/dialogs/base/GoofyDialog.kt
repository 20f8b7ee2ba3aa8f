/*
 * Ready-made alert dialog configured entirely from fragment arguments, so its title, texts and
 * payload are rebuilt from the bundle whenever the view is created. The companion factories pack
 * the values into the arguments. onViewCreated unpacks them into the base-class setters and keeps
 * the payload in fields. It then picks a callback, trying the target fragment first and the
 * hosting activity second. A button click dismisses the dialog and then reports a POSITIVE or
 * NEGATIVE action carrying the fragment's tag and the stored payload.
 */
package ru.cyvatix.ui.dialogs.base

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import java.io.Serializable

class GoofyDialog : AsAlertDialog() {

    private var data: Serializable? = null
    private var parcel: Parcelable? = null
    private var listener: OnDialogActionCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null title or message leaves that view as the layout defines it. A missing or null
        // button text becomes "", so the positive button is hidden and the negative one reads
        // label_close.
        arguments?.let { args ->
            args.getString(ARG_TITLE)?.let { setTitle(it) }
            args.getString(ARG_MESSAGE)?.let { setMessage(it) }

            args.getSerializable(ARG_DATA)?.let { data = it }
            args.getParcelable<Parcelable>(ARG_DATA_PARCEL)?.let { parcel = it }

            setPositiveBtnText(args.getString(ARG_POSITIVE_TEXT, ""))
            setNegativeBtnText(args.getString(ARG_NEGATIVE_TEXT, ""))
        }

        // This is resolved again each time the view is created. When neither candidate implements
        // the callback, clicks only dismiss and no event is sent.
        listener =
            when {
                targetFragment is OnDialogActionCallback -> targetFragment as OnDialogActionCallback
                activity is OnDialogActionCallback -> activity as OnDialogActionCallback
                else -> null
            }
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        // The tag lets a single callback tell apart several dialogs that it has shown.
        listener?.onDialogActionEvent(tag, DialogAction.NEGATIVE(data = data, parcel = parcel))
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        listener?.onDialogActionEvent(tag, DialogAction.POSITIVE(data = data, parcel = parcel))
    }

    interface OnDialogActionCallback {
        fun onDialogActionEvent(tag: String?, action: DialogAction)
    }

    /**
     * Both subclasses carry the payload unchanged, and receivers tell the two buttons apart by
     * type.
     */
    sealed class DialogAction(
        val data: Serializable?,
        val parcel: Parcelable?
    ) {
        class POSITIVE(data: Serializable?, parcel: Parcelable? = null) : DialogAction(data, parcel)

        class NEGATIVE(data: Serializable?, parcel: Parcelable? = null) : DialogAction(data, parcel)
    }

    companion object {

        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_NEGATIVE_TEXT = "negative_text"
        private const val ARG_POSITIVE_TEXT = "positive_text"
        private const val ARG_DATA = "data"
        private const val ARG_DATA_PARCEL = "data_parcel"

        /**
         * Both factories register the target under this same request code.
         */
        private const val TARGET_REQUEST_CODE = 1

        /**
         * Sends the payload as a Serializable under ARG_DATA, which onViewCreated reads back into
         * data.
         */
        @Deprecated("Use build() method with parcel, instead")
        fun create(
            title: String,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            data: Serializable? = null,
            target: Fragment? = null
        ): GoofyDialog {
            return GoofyDialog().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_MESSAGE to message,
                    ARG_POSITIVE_TEXT to positiveText,
                    ARG_NEGATIVE_TEXT to negativeText,
                    ARG_DATA to data
                )

                // A null target is accepted, and the listener lookup then falls back to the
                // activity.
                setTargetFragment(target, TARGET_REQUEST_CODE)
            }
        }

        /**
         * Sends the payload as a Parcelable under ARG_DATA_PARCEL, which onViewCreated reads back
         * into parcel.
         */
        fun build(
            title: String,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            parcel: Parcelable? = null,
            target: Fragment? = null
        ): GoofyDialog {
            return GoofyDialog().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_MESSAGE to message,
                    ARG_POSITIVE_TEXT to positiveText,
                    ARG_NEGATIVE_TEXT to negativeText,
                    ARG_DATA to data,
                    ARG_DATA_PARCEL to parcel
                )

                setTargetFragment(target, TARGET_REQUEST_CODE)
            }
        }
    }
}
