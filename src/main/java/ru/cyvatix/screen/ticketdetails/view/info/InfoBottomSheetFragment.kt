package ru.cyvatix.screen.ticketdetails.view.info

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * A short explanation shown in a bottom sheet (the sheet's title is given by the router), e.g.
 * what a low-cost airline or a charter flight means.
 */
class InfoBottomSheetFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 16 dp in pixels; at density 2.0 this is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(inflater.context).apply {
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            // requireArguments throws IllegalStateException when the fragment was not built with
            // create(); the value is a string resource id.
            setText(requireArguments().getInt(EXTRA_MESSAGE_RES))
        }
    }

    companion object {
        private const val EXTRA_MESSAGE_RES = "message_res"

        /**
         * The message is kept as a resource id in the arguments, so it survives recreation.
         */
        fun create(@StringRes messageRes: Int): InfoBottomSheetFragment =
            InfoBottomSheetFragment().apply { arguments = bundleOf(EXTRA_MESSAGE_RES to messageRes) }
    }
}
