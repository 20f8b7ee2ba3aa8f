/*
 * Shows the questions of one FAQ category. create() stores the category id and name in the
 * arguments, and onCreate injects FaqRepository. onViewCreated sets the title and queries the
 * repository on the io scheduler, then adds one inflated row per question on the main thread. The
 * subscription lives in disposable and is disposed in onDestroyView, which ties each load to one
 * view lifetime.
 */
package ru.cyvatix.screen.faq.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.db.faq.FaqDbModel
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.ui.fragment.BaseFragment

import timber.log.Timber

/**
 * The questions and answers of one FAQ category, read from the local FAQ copy.
 */
class FaqCategoryFragment : BaseFragment() {

    @Inject
    lateinit var faqRepository: FaqRepository

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onViewCreated reads faqRepository. Reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException for an instance made without create(), because it has no
        // arguments.
        val arguments = requireArguments()
        setTitle(arguments.getString(ARG_CATEGORY_NAME))
        // A missing id is sent as an empty string instead of failing. Load errors are only logged,
        // which leaves the container as inflated.
        disposable = faqRepository.getQuestionsForCategory(arguments.getString(ARG_CATEGORY_ID).orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showQuestions, Timber::e)
    }

    override fun onDestroyView() {
        // Disposing with the view stops showQuestions from calling requireView() after the view is
        // gone, where it would throw.
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun showQuestions(questions: List<FaqDbModel>) {
        val container = checkNotNull(requireView().findViewById<LinearLayout>(R.id.questionsContainer)!!)
        // Emptied first, so a second emission replaces the rows instead of appending duplicates.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        questions.forEach { question ->
            val itemView = inflater.inflate(R.layout.item_faq_question, container, false)
            checkNotNull(itemView.findViewById<TextView>(R.id.tvQuestion)!!).text = question.question
            checkNotNull(itemView.findViewById<TextView>(R.id.tvAnswer)!!).text = question.answer
            container.addView(itemView)
        }
    }

    companion object {
        private const val ARG_CATEGORY_ID = "category_id"
        private const val ARG_CATEGORY_NAME = "category_name"

        fun create(categoryId: String, categoryName: String) = FaqCategoryFragment().apply {
            // The keys are private, so create() is the only way to supply a category. The system
            // restores the arguments when it recreates the fragment.
            arguments = bundleOf(ARG_CATEGORY_ID to categoryId, ARG_CATEGORY_NAME to categoryName)
        }
    }
}
