/*
 * The support screen's view shows the FAQ categories and the toast confirming the copy.
 */
package ru.cyvatix.screen.faq.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.db.faq.FaqCategoryItem

interface SupportMvpView : MvpView {
    fun showInfoCopiedToast()
    fun showCategories(faqCategories: List<FaqCategoryItem>)
}
