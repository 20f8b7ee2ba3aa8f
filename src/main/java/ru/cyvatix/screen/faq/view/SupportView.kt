/*
 * Builds its presenter from a Dagger component at construction, then wires the mail,
 * network-trouble and copy-info buttons so each click goes to that presenter. The presenter
 * answers through showCategories and showInfoCopiedToast. showCategories inflates one row per FAQ
 * category into categoriesContainer, puts dividers between rows and fades in the scroll view,
 * which stays hidden from inflation until then. Profile lifecycle callbacks do nothing, and saved
 * state goes to the base layout.
 */
package ru.cyvatix.screen.faq.view

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import kotlinx.android.synthetic.main.view_support.view.*
import ru.cyvatix.base.R
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.faq.DaggerSupportComponent
import ru.cyvatix.screen.faq.SupportComponent
import ru.cyvatix.screen.faq.SupportPresenter
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.utils.extentions.fadeIn

class SupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MvpRelativeLayout<SupportMvpView, SupportPresenter>(context, attrs),
    SupportMvpView, BaseProfileViewCallbacks {

    companion object {

        @Keep
        @JvmStatic
        fun create(parent: ViewGroup): SupportView {
            // Inflates without attaching, so the caller must add the view to parent itself; the
            // cast holds only while the layout's root element is a SupportView.
            return LayoutInflater.from(parent.context).inflate(
                R.layout.view_support,
                parent,
                false
            ) as SupportView
        }
    }

    init {
        // The presenter is set here, before any inflation callback, and createPresenter just
        // returns this same instance.
        presenter = buildComponent().supportPresenter()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Hidden until the presenter delivers categories, when showCategories fades it back in.
        scrollView.isVisible = false

        btnMail.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onMailButtonClicked()
            }
        })

        btnNetworkTroubles.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onNetworkErrorButtonClicked()
            }
        })

        btnCopyTechInfo.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onCopyTechInfoClicked()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun onViewAttached(profileFragment: ProfileFragment) = Unit

    override fun onViewDetached(profileFragment: ProfileFragment) = Unit

    override fun showInfoCopiedToast() {
        Toast.makeText(context, R.string.tech_info_copied, Toast.LENGTH_LONG).show()
    }

    override fun createPresenter(): SupportPresenter = presenter as SupportPresenter

    override fun showCategories(faqCategories: List<FaqCategoryItem>) {
        // An empty list hides both headers and the container.
        val isNotEmpty = faqCategories.isNotEmpty()

        tvNothingHelpedHeader.isVisible = isNotEmpty
        tvFaqHeader.isVisible = isNotEmpty
        categoriesContainer.isVisible = isNotEmpty

        if (isNotEmpty) {
            // A divider follows every row except the last: with three categories, rows 0 and 1 get
            // one and row 2 does not.
            faqCategories.forEachIndexed { index, faqCategoryItem ->
                addCategoryItemView(faqCategoryItem, index != faqCategories.size - 1)
            }
        }

        // Runs for an empty list too, so the scroll view still appears with only the buttons
        // showing.
        scrollView.fadeIn()
    }

    /**
     * State goes to the RelativeLayout base implementation; the view keeps no state of its own
     * here.
     */
    override fun saveState() = super.onSaveInstanceState()

    override fun restoreState(savedState: Parcelable?) {
        super.onRestoreInstanceState(savedState)
    }

    override fun getTitle(): String = resources.getString(R.string.label_support)

    override fun getLandscapeMenuItemId() = R.id.btnSupport

    private fun buildComponent(): SupportComponent {
        return DaggerSupportComponent.builder()
            .appComponent(AppComponent.get())
            .viewModule(ViewModule(this))
            .build()
    }

    private fun addCategoryItemView(category: FaqCategoryItem, withDivider: Boolean) {
        // The container gives the inflater its context and layout parameters; since attachToRoot
        // is false, the row is added by hand below.
        val container = findViewById<ViewGroup>(R.id.categoriesContainer)
        val categoryView = LayoutInflater.from(container.context)
            .inflate(R.layout.item_faq_category, container, false) as TextView

        categoryView.text = category.name

        categoryView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // The click captures this category's id and name for the presenter.
                presenter.onCategoryClicked(category.id, category.name)
            }
        })

        categoriesContainer.addView(categoryView)

        if (withDivider) addDivider()
    }

    private fun addDivider() {
        View(context).apply {
            // Full width, divider_height tall and indented on the left by the standard margin.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.divider_height)
            ).apply {
                leftMargin = resources.getDimensionPixelSize(R.dimen.guides_standard_margin)
            }
            setBackgroundColor(ContextCompat.getColor(context, R.color.profile_support_divider))

            // The qualified receiver is needed because inside apply, this is the new divider View.
            this@SupportView.categoriesContainer.addView(this)
        }
    }
}
