package com.calbelor.ui.view.recycler.animator

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the hotels lists: items are added, removed and moved with the default
 * animations, while a changed item is rebound in place instead of cross-fading two copies.
 */
open class BaseListItemAnimator : DefaultItemAnimator() {

    init {
        // Without change animations a changed item keeps its holder, so there is no cross-fade.
        supportsChangeAnimations = false
    }
}
