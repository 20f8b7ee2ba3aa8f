/*
 * Holds what a two-button dialog shows: a title, an optional message given as a resource id or as
 * plain text, and each button's label and click listener.
 */
package com.calbelor.ui.dialog

import android.view.View
import androidx.annotation.StringRes

data class TwoButtonDialogContent(
        @StringRes val title: Int,
        @StringRes val message: Int? = null,
        @StringRes val firstBtnTxtId: Int,
        @StringRes val secondBtnTxtId: Int,
        val firstBtnClickListener: View.OnClickListener,
        val secondBtnClickListener: View.OnClickListener,
        val messageText: String? = null
)
