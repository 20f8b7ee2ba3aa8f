/*
 * The view of the documents list receives the rows to show and any removal failures.
 */
package ru.cyvatix.screen.documents.view

import com.hannesdorfmann.mosby.mvp.MvpView

interface DocumentsMvpView : MvpView {
    fun setAdapterData(passengers: List<DocumentsItem>)
    fun showPassengerRemoveError(throwable: Throwable)
}
