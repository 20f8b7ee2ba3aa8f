package com.calbelor.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import cyvatix.common.ui.util.getColor

import com.calbelor.ui.utils.span.SpannableFactory

class PriceGroupView(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val enabledColor: Int
    private val disabledColor: Int
    private val maxSteps: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PriceGroupView)
        enabledColor = array.getColor(R.styleable.PriceGroupView_enabledColor, getColor(R.color.hl_accent))
        disabledColor = array.getColor(R.styleable.PriceGroupView_disabledColor, getColor(R.color.gray_CACACA))
        maxSteps = array.getInteger(R.styleable.PriceGroupView_max, 4)
        array.recycle()
        setSpannableFactory(SpannableFactory.INSTANCE)
    }

    fun bindTo(priceGroup: Int, currencySign: String) {
        val spannable = SpannableStringBuilder()
        for (i in 0 until priceGroup) {
            spannable.setSpan(
                ForegroundColorSpan(enabledColor),
                spannable.length,
                spannable.append(currencySign).length,
                /*Spanned.SPAN_INCLUSIVE_EXCLUSIVE*/ 17
            )
        }
        for (i in 0 until maxSteps-priceGroup) {
            spannable.setSpan(
                ForegroundColorSpan(disabledColor),
                spannable.length,
                spannable.append(currencySign).length,
                /*Spanned.SPAN_INCLUSIVE_EXCLUSIVE*/ 17
            )
        }
        text = spannable
    }
}
