package com.calbelor.ui.view.option

/**
 * Each subclass selects the background and text colours used in OptionView.bindTo.
 */
sealed class OptionModel(
    val optionName: String
) {

    /**
     * Represents any not bad option. Green background.
     */
    class Positive(optionName: String) : OptionModel(optionName)

    /**
     * Represents any negative option. Gray background.
     */
    class Negative(optionName: String) : OptionModel(optionName)

    /**
     * Represents a highlighted option. Orange background.
     */
    class Highlighted(optionName: String) : OptionModel(optionName)
}
