/*
 * Shows an error row whose try-again button pushes a retry action onto a relay shared with the
 * hotel screen. Build it through create, which sets the relay before bindTo can run; bindTo
 * ignores the model's contents.
 */
package com.calbelor.ui.screen.hotel.main.segment.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.HotelScreenActions
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class ErrorView(context: Context, attrs: AttributeSet): LinearLayout(context, attrs), ItemView<ErrorModel> {

    /**
     * Reading this before create has set it throws, so an inflated instance not made by create
     * crashes on click.
     */
    private lateinit var uiActions: PublishRelay<Any>

    companion object {
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): ErrorView {
            // The cast only succeeds if the root of hl_error_view is this class; any other root
            // throws ClassCastException.
            return (LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_error_view, parent, false) as ErrorView)
                .also { it.uiActions = uiActions }
        }
    }

    override fun bindTo(model: ErrorModel) {
        // Each bind replaces the earlier listener, so rebinding a recycled view never stacks retry
        // actions.
        findViewById<TextView>(R.id.tryAgainButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(HotelScreenActions.OnRetryAfterError)
            }
        })
    }
}
