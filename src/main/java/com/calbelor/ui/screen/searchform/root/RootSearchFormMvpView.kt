package com.calbelor.ui.screen.searchform.root

import com.calbelor.sdk.model.SearchParams
import cyvatix.common.mvp.MvpView

/**
 * The view gets its state as whole SearchParams through bindTo.
 */
interface RootSearchFormMvpView : MvpView {

    /** Shows the destination (city picture or map point) and the promo logo of the given params. */
    fun bindTo(data: SearchParams)
}
