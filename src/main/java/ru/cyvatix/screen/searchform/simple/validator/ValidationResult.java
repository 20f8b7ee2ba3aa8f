package ru.cyvatix.screen.searchform.simple.validator;

/**
 * The outcome of checking a search form before the search starts; errorMessage is empty when the
 * form is valid.
 */
public class ValidationResult {

    public final boolean isValid;
    public final String errorMessage;

    /**
     * Both fields are final and set only here.
     */
    public ValidationResult(boolean isValid, String errorMessage) {
        this.isValid = isValid;
        this.errorMessage = errorMessage;
    }
}
