/*
 * Card entry form that collects a card number, expiry date, CVV and holder name, and shows an icon
 * for the card scheme detected from the number's leading digits. After inflation, onFinishInflate
 * sets keyboards and length limits. It also attaches text watchers that regroup the number in
 * fours and the date as "MM YY", and those watchers refresh the icon as the leading digits change.
 * Callers first ask isDataValid, which marks every bad field rather than stopping at the first.
 * Then they read the values with retrieveData, which strips spaces and turns the date into a
 * year-first string.
 */
package ru.cyvatix.screen.assistedbooking.payment.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import ru.cyvatix.base.R
import ru.cyvatix.screen.common.view.TextWatcherAdapter
import ru.cyvatix.ui.views.TextInputLayout

class CreditCardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

	// When set, the card number is not checked by the Luhn algorithm
	var isCardNumberValidationDisabled: Boolean = false

	/**
	 * Each child is looked up by id on every access, so these getters work only after inflation;
	 * before that the !! throws.
	 */
	private val etCardNumber: TextInputLayout
		get() = findViewById<TextInputLayout>(R.id.etCardNumber)!!
	private val etCardDate: TextInputLayout
		get() = findViewById<TextInputLayout>(R.id.etCardDate)!!
	private val etCvv: TextInputLayout
		get() = findViewById<TextInputLayout>(R.id.etCvv)!!
	private val etCardholderName: TextInputLayout
		get() = findViewById<TextInputLayout>(R.id.etCardholderName)!!
	private val tvDateDivider: FrameLayout
		get() = findViewById<FrameLayout>(R.id.tvDateDivider)!!
	private val ivPaymentSystem: ImageView
		get() = findViewById<ImageView>(R.id.ivPaymentSystem)!!

	override fun onFinishInflate() {
		super.onFinishInflate()

		// Number and date use a phone keyboard, but whatever characters arrive, the watchers below
		// keep only digits and insert their own spaces.
		etCardNumber.setInputType(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
		etCardDate.setInputType(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
		etCvv.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
		etCardholderName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

		// Five characters fit "MM YY": two month digits, the space added by the date watcher, and
		// two year digits.
		etCardDate.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(5)))
		etCvv.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(CVV_MAX_SYMBOLS_COUNT)))

		setUpNumberView()
		setUpDateView()
		// The watcher only reacts to later edits, so text already in the field gets its icon here.
		setUpPaymentIcon(etCardNumber.text.toString())
	}

	/**
	 * Every check runs even after one fails, so all bad fields show errors together. Example: an
	 * empty CVV plus a past date marks both fields and returns false.
	 */
	fun isDataValid(): Boolean {
		var dataIsValid = true
		if (!isCardNumberValidationDisabled &&
			(etCardNumber.text.length == 0 ||
				!validateLuhn(etCardNumber.text.toString()))
		) {
			etCardNumber.showError()
			dataIsValid = false
		}
		// Only the lower bound is checked here; the input filter already stops the CVV at four
		// characters.
		if (etCvv.text.length < CVV_MIN_SYMBOLS_COUNT) {
			etCvv.showError()
			dataIsValid = false
		}
		if (!isDateValid(etCardDate.text.toString())) {
			etCardDate.showError()
			dataIsValid = false
		}
		if (etCardholderName.text.length == 0) {
			etCardholderName.showError()
			dataIsValid = false
		}
		return dataIsValid
	}

	/**
	 * Assumes the date is in the "MM YY" form. Example: "4111 1111 1111 1111" and "05 27" give
	 * "4111111111111111" and "202705".
	 */
	fun retrieveData(): CreditCardModel {
		return CreditCardModel(
			etCardNumber.text.toString().replace(" ", ""),
			prepareDateString(),
			etCvv.text.toString(),
			etCardholderName.text.toString()
		)
	}

	fun setCardholderName(name: String) {

		etCardholderName.setText(name)
	}

	private fun setUpNumberView() {

		etCardNumber.addTextChangedListener(object : TextWatcherAdapter() {
			// The watcher rewrites the text itself, which fires it again; this flag makes those
			// nested calls skip the icon update and the reformatting.
			var watchTextChanges: Boolean = true
			// Text from the previous change, kept to tell whether the first four characters have
			// moved.
			var currentText: String = ""
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				if (watchTextChanges) {
					val text = removeAllNonDigitSymbols(s.toString())
					// With four digits before and after, the icon is refreshed only when the first
					// four change or the number starts with 4175. For 4175 the result also depends
					// on digits five and six through the 417500 prefix.
					if (currentText.length >= 4 && text.length >= 4) {
						val prevProvider = currentText.substring(0, 4)
						val newProvider = text.substring(0, 4)
						if (prevProvider != newProvider || text.startsWith("4175")) {
							setUpPaymentIcon(text)
						}
					} else {
						// With fewer than four digits on either side, the scheme can change on
						// each keystroke, so it is always recomputed; an empty field hides the
						// icon.
						setUpPaymentIcon(text)
					}
				}
				currentText = s.toString()
			}

			override fun afterTextChanged(s: Editable) {
				if (!watchTextChanges) return
				watchTextChanges = false
				var numbers = removeAllNonDigitSymbols(s.toString())
				// Typed or pasted input longer than 19 digits is cut to 19.
				if (numbers.length > MAX_CARD_NUMBER_SYMBOLS) {
					numbers = numbers.substring(0, MAX_CARD_NUMBER_SYMBOLS)
				}
				var result = ""
				var spacesCount = 0
				for ((index, symbol) in numbers.toCharArray().withIndex()) {
					result += symbol
					// A space follows each of the first four groups of four and never the last
					// digit. Example: 19 digits become "1234 5678 9012 3456 789", since from digit
					// 17 on, length % 4 no longer equals the space count.
					if (result.length % 4 == spacesCount && index != numbers.length - 1) {
						result += " "
						spacesCount++
					}
				}
				// The text is written only when it differs, so input that is already formatted
				// causes no extra edit.
				if (s.toString() != result) {
					s.replace(0, s.length, result)
				}
				watchTextChanges = true
			}
		})
	}

	private fun setUpDateView() {
		etCardDate.addTextChangedListener(object : TextWatcherAdapter() {
			var watchTextChanges: Boolean = true

			override fun afterTextChanged(s: Editable) {
				if (!watchTextChanges) return
				watchTextChanges = false
				val numbers = removeAllNonDigitSymbols(s.toString())
				var result = ""
				for ((index, symbol) in numbers.toCharArray().withIndex()) {
					result += symbol
					// One space goes after the month, unless the month is the last input. Example:
					// "0527" becomes "05 27", and "05 " becomes "05".
					if (result.length == 2 && index != numbers.length - 1) {
						result += " "
					}
				}
				if (s.toString() != result) {
					s.replace(0, s.length, result)
				}
				watchTextChanges = true
			}
		})

		// The divider follows the floating hint: it is visible while the hint is up and gone while
		// the hint rests in the field.
		etCardDate.hintViewListener = object : TextInputLayout.HintViewListener {
			override fun onHintUp() {
				tvDateDivider.visibility = VISIBLE
			}

			override fun onHintDown() {
				tvDateDivider.visibility = GONE
			}
		}
	}

	private fun setUpPaymentIcon(numberString: String) {
		val paymentSystem = detectPaymentSystem(numberString)
		if (paymentSystem != null) {
			ivPaymentSystem.setImageResource(getPaymentSystemIcon(paymentSystem))
			ivPaymentSystem.visibility = VISIBLE
		} else {
			ivPaymentSystem.visibility = GONE
		}
	}

	private fun detectPaymentSystem(numberString: String): PaymentSystem? {
		if (numberString.isEmpty()) {
			return null
		}

		// A leading 4 always means Visa or Visa Electron; any other first digit goes through the
		// four-, three- and then two-digit tables.
		return when (numberString.substring(0, 1).toInt()) {
			4 -> getVisaType(numberString)
			else -> parse4DigitsCode(numberString)
		}
	}

	/**
	 * Longer prefixes are tried first, so a specific match wins over a broader one. Example:
	 * "5019" gives DANKORT, where the two-digit table would read 50 as MAESTRO.
	 */
	private fun parse4DigitsCode(numberString: String): PaymentSystem? {
		if (numberString.length < 4) {
			return parse3DigitsCode(numberString)
		}
		val providerCode = numberString.substring(0, 4).toInt()
		return when {
			providerCode == 6521 -> PaymentSystem.RU_PAY
			providerCode == 6011 -> PaymentSystem.DISCOVER
			providerCode == 3095 -> PaymentSystem.DINERS_CLUB
			2221 <= providerCode && 2720 >= providerCode -> PaymentSystem.MASTER_CARD
			2200 <= providerCode && 2204 >= providerCode -> PaymentSystem.MIR
			3528 <= providerCode && 3589 >= providerCode -> PaymentSystem.JCB
			providerCode == 5019 || providerCode == 4571 -> PaymentSystem.DANKORT

			else -> parse3DigitsCode(numberString)
		}
	}

	/**
	 * Ranges are inclusive. Example: "303" gives DINERS_CLUB, while "306" falls through, and 30
	 * matches nothing in the two-digit table, so the result is null.
	 */
	private fun parse3DigitsCode(numberString: String): PaymentSystem? {
		if (numberString.length < 3) {
			return parse2DigitsCode(numberString)
		}
		val providerCode = numberString.substring(0, 3).toInt()
		return when {
			providerCode == 639 -> PaymentSystem.MAESTRO
			300 <= providerCode && 305 >= providerCode -> PaymentSystem.DINERS_CLUB

			else -> parse2DigitsCode(numberString)
		}
	}

	/**
	 * With a single digit no scheme is guessed, so the icon stays hidden.
	 */
	private fun parse2DigitsCode(numberString: String): PaymentSystem? {
		if (numberString.length < 2) {
			return null
		}
		val providerCode = numberString.substring(0, 2).toInt()
		return when {
			51 <= providerCode && 55 >= providerCode -> PaymentSystem.MASTER_CARD
			providerCode == 34 || providerCode == 37 -> PaymentSystem.AMERICAN_EXPRESS
			providerCode == 50 ||
				providerCode == 67 ||
				56 <= providerCode && 58 >= providerCode -> PaymentSystem.MAESTRO
			providerCode == 36 || 38 <= providerCode && 39 >= providerCode -> PaymentSystem.DINERS_CLUB
			providerCode == 64 || providerCode == 65 -> PaymentSystem.DISCOVER
			providerCode == 62 -> PaymentSystem.UNION_PAY
			providerCode == 60 -> PaymentSystem.RU_PAY

			else -> null
		}
	}

	private fun getVisaType(numberString: String): PaymentSystem {
		// Prefixes are compared as decimal text with startsWith, so 417500 matches only once six
		// digits are typed.
		val visaElectronPrefixes = listOf(4026, 417500, 4405, 4508, 4844, 4913, 4917)
		for (prefix in visaElectronPrefixes) {
			if (numberString.startsWith(prefix.toString())) {
				return PaymentSystem.VISA_ELECTRON
			}
		}
		return PaymentSystem.VISA
	}

	@DrawableRes
	private fun getPaymentSystemIcon(paymentSystem: PaymentSystem): Int {
		return when (paymentSystem) {
			PaymentSystem.VISA -> R.drawable.ic_visa
			PaymentSystem.MASTER_CARD -> R.drawable.ic_master_card
			PaymentSystem.MAESTRO -> R.drawable.ic_maestro
			PaymentSystem.MIR -> R.drawable.ic_mir
			PaymentSystem.JCB -> R.drawable.ic_jcb
			PaymentSystem.VISA_ELECTRON -> R.drawable.ic_visaelectron
			PaymentSystem.DISCOVER -> R.drawable.ic_discover
			PaymentSystem.DINERS_CLUB -> R.drawable.ic_dinersclub
			PaymentSystem.DANKORT -> R.drawable.ic_dankort
			PaymentSystem.UNION_PAY -> R.drawable.ic_unionpay
			PaymentSystem.RU_PAY -> R.drawable.ic_rupay
			PaymentSystem.AMERICAN_EXPRESS -> R.drawable.ic_americanexpress
		}
	}

	private fun removeAllNonDigitSymbols(text: String): String {
		// Text that is already all digits, including an empty string, is returned unchanged.
		return if (TextUtils.isDigitsOnly(text)) {
			text
		} else {
			text.filter { it.isDigit() }
		}
	}

	private fun isDateValid(dateString: String): Boolean {
		if (dateString.isBlank()) {
			return false
		}
		// Expects "MM YY"; a card stays valid through the last day of its expiry month. Example:
		// "05 27" is valid until 2027-05-31. A month outside 1..12 returns false.
		val date = dateString.split(" ")
		// A string with no space has the same part as first and last. Example: "05" reads as May
		// 2005 and fails. A non-numeric part yields null, which the elvis turns into false.
		return date.first().toIntOrNull()?.takeIf { it in 1..12 }
			?.let {
				date.last().toIntOrNull()?.let { year ->
					!YearMonth.of(2000 + year, it)
						.atEndOfMonth()
						.isBefore(LocalDate.now())
				}
			} ?: false
	}

	// Research Luhn Algorithm for details
	private fun validateLuhn(number: String): Boolean {
		// Subtracting 48, the code of '0', maps digit characters to 0..9; spaces fall outside that
		// range and are dropped, so formatted input can be passed as is.
		val array = number.toCharArray().map { it.toInt() - 48 }
		val filtered = array.filter { it in 0..9 }
		// Starting at the rightmost digit, every second digit is doubled, and 9 is subtracted from
		// results above 9. Example: "18" gives 8 + 2 = 10 and passes, while "19" gives 11 and
		// fails. Input with no digits sums to 0 and passes, so isDataValid rejects an empty field
		// separately.
		return filtered.reversed()
			.mapIndexed { index, digit ->
				if (index % 2 == 1) {
					(digit * 2)
						.let { if (it <= 9) it else it - 9 }
				} else {
					digit
				}
			}
			.sum() % 10 == 0
	}

	/**
	 * Puts the year first and prefixes the two-digit year with 20. Example: "11 30" gives
	 * "203011".
	 */
	private fun prepareDateString(): String {
		val monthAndYear = etCardDate.text.toString().split(" ")
		val month = monthAndYear.first()
		val year = "20${monthAndYear.last()}"
		return "$year$month"
	}

	/**
	 * Values returned by retrieveData: number holds digits only, and expDate is year then month.
	 */
	data class CreditCardModel(
		val number: String,
		val expDate: String,
		val cvv: String,
		val cardholderName: String
	)

	enum class PaymentSystem {
		VISA,
		MASTER_CARD,
		MAESTRO,
		MIR,
		JCB,
		VISA_ELECTRON,
		DISCOVER,
		DINERS_CLUB,
		DANKORT,
		UNION_PAY,
		RU_PAY,
		AMERICAN_EXPRESS
	}

	companion object {
		/**
		 * Used both as the CVV input filter limit and as the most digits a CVV can hold.
		 */
		private const val CVV_MAX_SYMBOLS_COUNT = 4
		private const val CVV_MIN_SYMBOLS_COUNT = 3
		/**
		 * The number watcher truncates anything beyond this many digits.
		 */
		private const val MAX_CARD_NUMBER_SYMBOLS = 19
		private const val MIN_CARD_NUMBER_SYMBOLS = 12
	}
}
