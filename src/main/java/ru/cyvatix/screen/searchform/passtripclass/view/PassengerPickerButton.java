/*
 * A button that adds the custom state_selector_enabled drawable state while its selector flag is
 * on, which it is by default, so state-list drawables can react to it.
 */
package ru.cyvatix.screen.searchform.passtripclass.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.cyvatix.base.R;

public class PassengerPickerButton extends AppCompatButton {

    private static final int[] STATE_SELECTOR_ENABLED = {R.attr.state_selector_enabled};

    private boolean mIsSelectorEnabled = true;

    public PassengerPickerButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for the single custom state.
        final int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);

        if (mIsSelectorEnabled) {
            mergeDrawableStates(drawableStates, STATE_SELECTOR_ENABLED);
        }
        return drawableStates;
    }

    public void setSelectorEnabled(boolean enabled) {
        mIsSelectorEnabled = enabled;
        // Makes the view re-query onCreateDrawableState so the change shows at once.
        refreshDrawableState();
    }
}
