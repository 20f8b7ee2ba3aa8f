/*
 * Declares the single callback of the information screen, asking it to show that there is no
 * internet connection.
 */
package ru.cyvatix.screen.information

import com.hannesdorfmann.mosby.mvp.MvpView

interface InformationMvpView : MvpView {
    fun showNoInternetMessage()
}
