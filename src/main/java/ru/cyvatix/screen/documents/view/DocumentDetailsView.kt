/*
 * A custom form view collects a traveller's document details (document number and type, names,
 * birthday, nationality, gender and expiry date) and reports them as DocumentDetailsViewData. The
 * init block builds a Dagger component that supplies the presenter and wires focus, click and
 * validation listeners. Validation rules live in the presenter. Choosing a nationality runs the
 * country code through a DocumentTypesConfigProvider, which decides the allowed document types and
 * whether a second name is required. observe() and observeErrorStates() merge field signals,
 * debounce them and rebuild whole snapshots, while setData loads a model and stores it as
 * presenter.initialData for change detection.
 */
package ru.cyvatix.screen.documents.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.showKeyboard
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.document_details_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.PersonalInfo.DocumentType
import ru.cyvatix.db.objects.PersonalInfo.DocumentType.BIRTH_CERTIFICATE
import ru.cyvatix.db.objects.PersonalInfo.DocumentType.PASSPORT
import ru.cyvatix.db.objects.PersonalInfo.DocumentType.TRAVEL_DOCUMENT
import ru.cyvatix.db.objects.PersonalInfo.DocumentType.TRAVEL_PASSPORT
import ru.cyvatix.db.objects.PersonalInfo.Sex
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.repositories.documents.DocumentDetailsViewData
import ru.cyvatix.screen.assistedbooking.firststep.models.DocumentErrorStates
import ru.cyvatix.screen.assistedbooking.firststep.models.DocumentTypesConfig
import ru.cyvatix.screen.assistedbooking.firststep.models.DocumentTypesConfigProvider
import ru.cyvatix.screen.common.MvpConstraintLayout
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentDetailsComponent
import ru.cyvatix.screen.documents.dependencies.DocumentDetailsComponent
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter
import ru.cyvatix.screen.documents.util.TransliterationTextConverter
import ru.cyvatix.screen.documents.util.handleInputNextButtonPressed
import ru.cyvatix.screen.documents.util.setUpDateInputView
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType.ADULT
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType.CHILDREN
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType.INFANT
import ru.cyvatix.screen.documents.view.DocumentDetailsView.Type.ASSISTED_BOOKING
import ru.cyvatix.screen.documents.view.DocumentDetailsView.Type.DOCUMENT_CREATION
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.TextInputLayout
import ru.cyvatix.ui.views.errorable.ErrorableView

class DocumentDetailsView(context: Context?, attrs: AttributeSet?) :
    MvpConstraintLayout<DocumentDetailsMvpView, DocumentDetailsPresenter>(context, attrs), DocumentDetailsMvpView {

    /**
     * When true, names and the document number are transliterated whatever the document type;
     * otherwise only travel passports and travel documents are converted.
     */
    var onlyLatin = false

    /**
     * The callback fires only on assignment, not for the initial value, so the type picker's
     * starting visibility comes from the layout; afterwards it shows only when there are two or
     * more types to choose from.
     */
    override var availableDocumentTypes: List<DocumentType> by Delegates.observable(listOf(TRAVEL_DOCUMENT)) { _, _, types ->
        etDocumentType.isVisible = types.size > 1
    }

    /**
     * The second-name field and its "no second name" button appear and disappear together.
     */
    var isSecondNameRequired: Boolean by Delegates.observable(false) { _, _, isRequired ->
        etSecondName.isVisible = isRequired
        btnNoSecondName.isVisible = isRequired
    }

    /**
     * Until a real provider is set, every country gets the same config: travel document only and
     * no second name.
     */
    private var documentTypesConfigProvider: DocumentTypesConfigProvider = object : DocumentTypesConfigProvider {
        override fun getConfig(nationality: String) =
            DocumentTypesConfig(availableDocumentTypes = listOf(TRAVEL_DOCUMENT), isSecondNameRequired = false)
    }

    private var component: DocumentDetailsComponent? = null

    /**
     * Assigning a type relayouts the titles; the init block calls setUpViewForType itself because
     * the delegate does not fire for the default.
     */
    var type: Type by Delegates.observable(DOCUMENT_CREATION) { _, _, _ ->
        setUpViewForType()
    }

    var passengerType: PassengerType? by Delegates.observable<PassengerType?>(null) { _, _, _ ->
        setPassengerType()
    }

    /**
     * The layout is inflated before anything touches the synthetic view references, since they
     * resolve to children of this layout.
     */
    init {
        LayoutInflater.from(this.context).inflate(R.layout.document_details_view, this, true)
        setUpViewForType()
        // The layout editor preview skips dependency injection and every listener that talks to
        // the presenter.
        if (!isInEditMode) {
            // The presenter must be set here, before the listeners below, because each of them
            // calls presenter.
            component = DaggerDocumentDetailsComponent.builder()
                .appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build().also { component ->
                    setPresenter(component.documentDetailsPresenter)
                }

            etDocumentNumber.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            etFirstName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            etLastName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            etSecondName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

            etBirthday.setUpDateInputView()
            etDocumentDate.setUpDateInputView()

            etDocumentDate.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    false
                } else {
                    false
                }
            })

            etDocumentNumber.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (cbWithoutExpirationDate.isChecked && actionId == EditorInfo.IME_ACTION_DONE) false else false
            })

            // Pressing "next" on the birthday field opens the nationality selection instead of
            // moving focus.
            etBirthday.handleInputNextButtonPressed { presenter.onNationalityClicked() }

            // The three name and number fields rewrite their text through transliteration on focus
            // loss before validating, so the presenter sees converted text.
            etDocumentNumber.addValidation(isTransliterationNeeded = true) {
                presenter.isDocumentNumberValid(it, etNationality.stringTag, getDocumentType())
            }
            etFirstName.addValidation(isTransliterationNeeded = true) {
                presenter.isFirstNameValid(it, etLastName.text.toString(), getDocumentType())
            }
            etLastName.addValidation(isTransliterationNeeded = true) {
                presenter.isLastNameValid(it, etFirstName.text.toString(), getDocumentType())
            }
            etSecondName.addValidation {
                // A second name is validated only when it is required and "no second name" is
                // unchecked; in every other case it counts as valid.
                when {
                    isSecondNameRequired && !cbNoSecondName.isChecked ->
                        presenter.isSecondNameValid(it, getDocumentType())
                    else -> true
                }
            }
            etBirthday.addValidation { presenter.isBirthdayValid(it, passengerType) }
            etDocumentDate.addValidation { presenter.isExpirationDateValid(it) }

            // Nationality and document type are not typed in; taps ask the presenter to open a
            // picker, which later calls setNationality or setDocumentType.
            etNationality.setEditable(false)
            etNationality.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onNationalityClicked()
                }
            })

            etDocumentType.setEditable(false)
            etDocumentType.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    presenter.onDocumentTypeClicked()
                }
            })

            // The checkbox is toggled through this button, and setWithoutExpirationDate reuses it
            // via performClick so the hint, enabled state and IME action always change together.
            btnWithoutExpirationDate.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    cbWithoutExpirationDate.toggle()
                    setUpDocumentDateFieldState(cbWithoutExpirationDate.isChecked)
                    setUpDocumentNumberAction()
                }
            })

            btnNoSecondName.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    cbNoSecondName.toggle()
                    etSecondName.isEnabled = !cbNoSecondName.isChecked
                }
            })
        }
    }

    /**
     * If data with a country code is already loaded, the new provider's config is applied at once;
     * otherwise it takes effect on the next setData or setNationality.
     */
    fun setDocumentTypesConfigProvider(provider: DocumentTypesConfigProvider) {
        documentTypesConfigProvider = provider
        presenter.initialData?.countryCode?.let { code ->
            applyDocumentTypesConfig(documentTypesConfigProvider.getConfig(code))
        }
    }

    /**
     * Allowed types and second-name visibility are replaced first, then the current type is kept
     * only if still allowed. For example, with allowed [PASSPORT, BIRTH_CERTIFICATE] and a current
     * TRAVEL_DOCUMENT, the default type is set and, if it is PASSPORT, "without expiration date"
     * is switched on, disabling the date field. A missing tag (null) is never in the list, so it
     * is also replaced.
     */
    private fun applyDocumentTypesConfig(documentTypesConfig: DocumentTypesConfig) {
        availableDocumentTypes = documentTypesConfig.availableDocumentTypes
        isSecondNameRequired = documentTypesConfig.isSecondNameRequired

        val documentType = etDocumentType.tag as? DocumentType
        if (documentType !in availableDocumentTypes) {
            val defaultType = documentTypesConfig.defaultDocumentType
            setDocumentType(defaultType)
            setWithoutExpirationDate(defaultType == PASSPORT || defaultType == BIRTH_CERTIFICATE)
        }
    }

    /**
     * The type is read from the view tag; any cast failure, including a null tag, yields
     * DocumentType.NAN instead of an exception.
     */
    private fun getDocumentType(): DocumentType = try {
        etDocumentType.tag as DocumentType
    } catch (e: Throwable) {
        DocumentType.NAN
    }

    override fun setDocumentType(documentType: DocumentType) {
        etDocumentType.setText(documentType.asString())
        etDocumentType.tag = documentType
    }

    /**
     * Each field change is reduced to Unit, and after 300 ms without further changes a complete
     * snapshot is read from all fields. Three keystrokes within 300 ms therefore give one model.
     */
    fun observe(): Observable<DocumentDetailsViewData> =
        Observable.merge(
            listOf(
                etDocumentNumber.observeField(),
                etFirstName.observeField(),
                etLastName.observeField(),
                etSecondName.observeField(),
                etBirthday.observeField(),
                etDocumentDate.observeField(),
                etNationality.observeField(),
                etDocumentType.observeField(),
                observeGenderSelection(),
                observeWithoutExpirationDateView(),
                observeNoSecondNameChecked()
            )
        )
            .debounce(300L, TimeUnit.MILLISECONDS)
            .map { buildViewDataModel() }

    /**
     * Only these seven views trigger a new value, but each value reads the current error flags of
     * all nine fields, including second name and document type.
     */
    fun observeErrorStates(): Observable<DocumentErrorStates> =
        Observable.merge(
            listOf(
                etDocumentNumber.observeError(),
                etFirstName.observeError(),
                etLastName.observeError(),
                etBirthday.observeError(),
                etDocumentDate.observeError(),
                etNationality.observeError(),
                genderPicker.observeError()
            )
        )
            .debounce(300L, TimeUnit.MILLISECONDS)
            .map { buildErrorStates() }

    /**
     * Arguments are positional, so their order must match the DocumentErrorStates constructor.
     */
    private fun buildErrorStates() = DocumentErrorStates(
        etDocumentNumber.hasError(),
        etDocumentType.hasError(),
        etFirstName.hasError(),
        etLastName.hasError(),
        etSecondName.hasError(),
        etBirthday.hasError(),
        etDocumentDate.hasError(),
        genderPicker.hasError(),
        etNationality.hasError()
    )

    /**
     * The model is stored as the presenter's baseline before the fields are filled.
     */
    fun setData(data: DocumentDetailsViewData) {
        presenter.initialData = data

        etDocumentType.setText(data.documentType.asString())
        // The tag must be set before the number and names are filled, because
        // transliterateIfNeeded reads the document type from it.
        etDocumentType.tag = data.documentType
        etDocumentNumber.setText(data.documentNumber.transliterateIfNeeded())
        etDocumentDate.setText(data.expirationDate)
        etFirstName.setText(data.firstName.transliterateIfNeeded())
        etLastName.setText(data.lastName.transliterateIfNeeded())
        etSecondName.setText(data.secondName)
        etSecondName.isEnabled = !data.noSecondName
        cbNoSecondName.isChecked = data.noSecondName
        etBirthday.setText(data.birthday)
        etNationality.setText(data.countryName)
        // The country code is stored before the config is applied; that config may replace the
        // document type just set if the country does not allow it.
        etNationality.stringTag = data.countryCode
        data.countryCode?.let { code ->
            applyDocumentTypesConfig(documentTypesConfigProvider.getConfig(code))
        }
        genderPicker.selectedGender = data.gender
        cbWithoutExpirationDate.isChecked = data.withoutExpirationDate

        // Date field state and IME action are derived from the loaded flag directly, since setting
        // isChecked does not go through the button handler.
        setUpDocumentDateFieldState(data.withoutExpirationDate)
        setUpDocumentNumberAction()
    }

    /**
     * A string id of 0 means no localized name, so the enum constant's name is shown instead.
     */
    private fun DocumentType.asString(): String = PersonalInfo.getDocumentStringId(this)
        .takeIf { it != 0 }
        ?.let(resources::getString)
        ?: name

    /**
     * After saving, the current field contents become the new baseline passed to the presenter.
     */
    fun dataSaved() {
        presenter.initialData = buildViewDataModel()
    }

    fun setErrorStates(errorStates: DocumentErrorStates) {
        when {
            errorStates.documentTypeError -> etDocumentType.showError()
            else -> etDocumentType.clearError()
        }
        when {
            errorStates.documentError -> etDocumentNumber.showError()
            else -> etDocumentNumber.clearError()
        }
        when {
            errorStates.expirationDateError -> etDocumentDate.showError()
            else -> etDocumentDate.clearError()
        }
        when {
            errorStates.firstNameError -> etFirstName.showError()
            else -> etFirstName.clearError()
        }
        when {
            errorStates.lastNameError -> etLastName.showError()
            else -> etLastName.clearError()
        }
        when {
            errorStates.secondNameError -> etSecondName.showError()
            else -> etSecondName.clearError()
        }
        when {
            errorStates.birthdayError -> etBirthday.showError()
            else -> etBirthday.clearError()
        }
        when {
            errorStates.genderError -> genderPicker.showError()
            else -> genderPicker.clearError()
        }
        when {
            errorStates.countryError -> etNationality.showError()
            else -> etNationality.clearError()
        }
    }

    /**
     * Each read builds a fresh snapshot and lets the presenter compare it.
     */
    val isDataChanged: Boolean
        get() = presenter.isDataChanged(buildViewDataModel())

    /**
     * Returns the presenter injected in the init block rather than creating a new one.
     */
    override fun createPresenter(): DocumentDetailsPresenter = getPresenter()

    override fun updateGender(gender: Sex) {
        genderPicker.selectedGender = gender
    }

    override fun showDocumentSelectionError() {
        etDocumentType.showError()
    }

    override fun showDocNumberError() {
        etDocumentNumber.showError()
    }

    override fun showNationalityError() {
        etNationality.showError()
    }

    override fun showBirthdayError() {
        etBirthday.showError()
    }

    override fun showExpirationDateError() {
        etDocumentDate.showError()
    }

    override fun showGenderNotSelectedError() {
        genderPicker.showError()
    }

    override fun onPassengerSaved() {
        Toasts.Passenger.showPassengerAddedSuccessfully(context)
    }

    override fun passengerCreatingError(throwable: Throwable) {
        Toasts.Passenger.showPassengerAddedError(context, throwable)
    }

    override fun showFirstNameError() {
        etFirstName.showError()
        Toasts.Passenger.showFirstNameIncorrect(context)
    }

    override fun showLastNameError() {
        etLastName.showError()
        Toasts.Passenger.showLastNameIncorrect(context)
    }

    override fun showSecondNameError() {
        etSecondName.showError()
        Toasts.Passenger.showSecondNameIncorrect(context)
    }

    /**
     * The current first-name text is held in a local so the two fields can trade values.
     */
    override fun swapNameWithSurname() {
        val surname = etFirstName.text.toString()
        etFirstName.setText(etLastName.text.toString())
        etLastName.setText(surname)
    }

    /**
     * The code, not the displayed name, is stored in the tag and used to look up the document type
     * config.
     */
    override fun setNationality(country: Country) {
        etNationality.setText(country.name)
        etNationality.stringTag = country.code
        applyDocumentTypesConfig(documentTypesConfigProvider.getConfig(country.code))
    }

    override fun focusOnDocumentNumber() {
        etDocumentNumber.requestFocus()
        etDocumentNumber.showKeyboard()
    }

    /**
     * Clicks only when the state differs, so calling it with the current value changes nothing.
     */
    override fun setWithoutExpirationDate(checked: Boolean) {
        if (cbWithoutExpirationDate.isChecked != checked) {
            btnWithoutExpirationDate.performClick()
        }
    }

    /**
     * Builds the snapshot and throws IllegalArgumentException when the presenter rejects the full
     * data set.
     */
    @Throws(IllegalArgumentException::class)
    override fun retrieveFilledData(): DocumentDetailsViewData = buildViewDataModel().apply {
        require(presenter.fullDataIsValid(this, isSecondNameRequired, passengerType)) { "Document data is wrong" }
    }

    /**
     * With no expiration date the date field is disabled, so the number field's keyboard shows
     * "done"; otherwise "next".
     */
    private fun setUpDocumentNumberAction() {
        if (cbWithoutExpirationDate.isChecked) {
            etDocumentNumber.setImeOptions(EditorInfo.IME_ACTION_DONE)
        } else {
            etDocumentNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        }
    }

    /**
     * Positional arguments in DocumentDetailsViewData's constructor order; an empty expiry date
     * becomes null, and the document type falls back to NAN through getDocumentType.
     */
    override fun buildViewDataModel(): DocumentDetailsViewData =
        DocumentDetailsViewData(
            etDocumentNumber.text.toString(),
            getDocumentType(),
            etFirstName.text.toString(),
            etLastName.text.toString(),
            etSecondName.text.toString(),
            cbNoSecondName.isChecked,
            etBirthday.text.toString(),
            if (etDocumentDate.text.toString().isEmpty()) null else etDocumentDate.text.toString(),
            cbWithoutExpirationDate.isChecked,
            genderPicker.selectedGender,
            etNationality.text.toString(),
            etNationality.stringTag
        )

    /**
     * A checked box disables the date field and swaps its hint to the "without end date" text.
     */
    private fun setUpDocumentDateFieldState(isExpirationDateChecked: Boolean) {
        if (isExpirationDateChecked) {
            etDocumentDate.setHint(R.string.pi_without_end_date)
        } else {
            etDocumentDate.setHint(R.string.valid)
        }
        etDocumentDate.isEnabled = !isExpirationDateChecked
    }

    /**
     * Validation runs only when the field loses focus. It only ever calls showError; nothing here
     * clears an error.
     */
    private fun TextInputLayout.addValidation(
        isTransliterationNeeded: Boolean = false,
        isInputValid: (String) -> Boolean
    ) {
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) return@setOnFocusChangeListener

            if (isTransliterationNeeded) this.setText(this.text.toString().transliterateIfNeeded())
            if (!isInputValid.invoke(this.text.toString())) this.showError()
        }
    }

    /**
     * Null passes through unchanged. For example, with a TRAVEL_PASSPORT tag or onlyLatin set, the
     * text goes through TransliterationTextConverter; with PASSPORT and onlyLatin false it is
     * returned as is.
     */
    private fun String?.transliterateIfNeeded(): String? {
        return this?.let {
            if (onlyLatin || getDocumentType().getOnlyLatin()) {
                TransliterationTextConverter.convert(it)
            } else {
                it
            }
        }
    }

    private fun DocumentType.getOnlyLatin(): Boolean =
        this == TRAVEL_PASSPORT || this == TRAVEL_DOCUMENT

    private fun TextInputLayout.observeField(): Observable<Unit> = observe().map { Unit }

    private fun ErrorableView.observeError(): Observable<Unit> = observeErrorState().map { Unit }

    /**
     * Each subscription installs a listener on the gender picker; disposing the subscription sets
     * the listener to null.
     */
    private fun observeGenderSelection(): Observable<Unit> =
        Observable.create<Unit> { emitter ->
            emitter.setCancellable { genderPicker.setListener(null) }

            genderPicker.setListener {
                emitter.onNext(Unit)
            }
        }

    private fun observeWithoutExpirationDateView(): Observable<Unit> =
        cbWithoutExpirationDate.checkedChanges().map { Unit }

    private fun observeNoSecondNameChecked(): Observable<Unit> =
        cbNoSecondName.checkedChanges().map { Unit }

    /**
     * Document creation shows a fixed "passenger data" title and hides the passport title.
     * Assisted booking shows it and titles the form by passenger type.
     */
    fun setUpViewForType() {
        when (type) {
            DOCUMENT_CREATION -> {
                tvPassportTitle.visibility = View.GONE
                tvFirstTitle.setText(R.string.passenger_data)
            }
            ASSISTED_BOOKING -> {
                tvPassportTitle.visibility = View.VISIBLE
                setPassengerType()
            }
        }
    }

    /**
     * A null passenger type leaves the current title unchanged.
     */
    fun setPassengerType() {
        when (passengerType) {
            ADULT -> tvFirstTitle.setText(R.string.adult)
            CHILDREN -> tvFirstTitle.setText(R.string.children)
            INFANT -> tvFirstTitle.setText(R.string.infant)
            else -> {}
        }
    }

    enum class Type {
        DOCUMENT_CREATION,
        ASSISTED_BOOKING
    }

    enum class PassengerType {
        ADULT,
        CHILDREN,
        INFANT
    }
}
