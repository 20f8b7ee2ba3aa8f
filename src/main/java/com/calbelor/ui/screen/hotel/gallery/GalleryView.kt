/*
 * Gallery screen contract: binds (title, photo ids) groups and exposes a stream of user actions.
 */
package com.calbelor.ui.screen.hotel.gallery

import cyvatix.common.mvp.MvpView

import com.calbelor.ui.view.recycler.ItemView

import io.reactivex.Observable

interface GalleryView : MvpView, ItemView<List<Pair<String, List<Long>>>> {
    fun observeViewActions(): Observable<GalleryViewAction>
}
