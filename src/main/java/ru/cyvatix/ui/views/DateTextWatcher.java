/*
 * Formats typed input as a dotted date: after each edit it adds or strips a dot at lengths 2 and 5
 * and trims the text to 10 characters, using the length saved before the edit to tell typing from
 * deleting.
 */
package ru.cyvatix.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import ru.cyvatix.base.R;

public class DateTextWatcher implements TextWatcher {

    private final TextInputLayout textLayout;
    private final String pattern;
    private final int[] dotPlaces = new int[]{2,5};
    private int length=0;
    private static final int MAX_DATE_LENGTH = 10;

    public DateTextWatcher(TextInputLayout textLayout) {
        this.textLayout = textLayout;
        pattern = textLayout.getContext().getString(R.string.doc_date_pattern);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saved so afterTextChanged can tell growth from shrinkage; its own append or delete
        // re-enters this watcher and updates it.
        length = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing "12" becomes "12."; deleting "12." down to "12" also removes the 2, leaving "1".
        for(int dotPlace: dotPlaces) {
            if(s.length() == dotPlace) {
                if (length < s.length()) {
                    s.append(".");
                } else {
                    s.delete(s.length() - 1, s.length());
                }
            }
        }

        if (s.length() > MAX_DATE_LENGTH) {
            s.delete(MAX_DATE_LENGTH, s.length());
        }
    }
}
