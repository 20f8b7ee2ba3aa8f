/*
 * A search bar that switches between a title with a search icon and a text field with a close
 * icon, cross-fading the two sets of views, and posts each text change to the event bus. The
 * editMode flag ties the parts together: the icon click handlers set it and animate, show() reads
 * it to choose between title and text field, and it is saved and restored along with the entered
 * text. The child views are looked up in onFinishInflate, so the inflated layout must contain all
 * four ids, and the tint read in the constructor must be ready before that method applies it.
 */
package ru.cyvatix.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import cyvatix.common.ui.util.ExtensionsKt;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.otto_events.information.SearchBarTextChangedEvent;
import ru.cyvatix.screen.common.view.TextWatcherAdapter;

public class SearchBarView extends FrameLayout {

    private static final long ANIMATION_DURATION = 300L;
    /**
     * Set at the start of each animated switch, so isEditMode already reports the target state
     * during the 300 ms fade.
     */
    private boolean editMode = false;

    private TextView title;

    private EditText editText;

    private ImageView searchButton;

    private ImageView closeButton;

    @ColorInt
    private int colorTint;
    /**
     * Fires after every change to the field, including the clearing done by switchOffEditMode and
     * the text set on restore, so subscribers also receive an empty string when editing is closed.
     */
    private TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            BusProvider.getInstance().post(new SearchBarTextChangedEvent(s.toString()));
        }
    };

    /**
     * Reads the tint here because onFinishInflate, which runs later, applies it to the text field.
     */
    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
    }


    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchBarView, 0, 0);
        // Falls back to white when the layout does not set tint_color.
        colorTint = a.getColor(R.styleable.SearchBarView_tint_color, ContextCompat.getColor(context, R.color.white));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.tvTitle);
        editText = findViewById(R.id.et_message);
        searchButton = findViewById(R.id.iv_icon);
        closeButton = findViewById(R.id.iv_close);

        // The icons drive the mode switch, and the watcher is attached before the initial mode is
        // chosen, so it sees every later change.
        searchButton.setOnClickListener(v -> switchOnEditMode());
        closeButton.setOnClickListener(v -> switchOffEditMode());
        editText.addTextChangedListener(textWatcherAdapter);

        setUpEditTextStyle();
        // Picks the starting state from the field's current content: empty text shows the title
        // and search icon, any text opens edit mode without animating.
        setUpEditMode();
    }

    private void setUpEditMode() {
        if (editText.getText().toString().isEmpty()) {
            swithOffEditModeWithoutAnimation();
        } else {
            switchOnEditModeWithoutAnimation();
        }
    }

    private void setUpEditTextStyle() {
        setColorFilter(editText.getBackground(), colorTint);
    }

    private void setColorFilter(Drawable background, @ColorInt int colorTint) {
        // SRC_IN keeps the drawable's shape but paints it entirely in the tint colour.
        background.setColorFilter(colorTint, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets alpha as well as visibility so a later animated switch starts from consistent alpha
     * values.
     */
    private void switchOnEditModeWithoutAnimation() {
        editMode = true;
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setAlpha(1f);
        searchButton.setVisibility(View.GONE);
        searchButton.setAlpha(0f);
        title.setVisibility(View.GONE);
        title.setAlpha(0f);
        editText.setVisibility(View.VISIBLE);
        editText.setAlpha(1f);
    }

    private void swithOffEditModeWithoutAnimation() {
        editMode = false;
        closeButton.setVisibility(View.GONE);
        closeButton.setAlpha(0f);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setAlpha(1f);
        title.setVisibility(View.VISIBLE);
        title.setAlpha(1f);
        editText.setVisibility(View.GONE);
        editText.setAlpha(0f);
        hideSoftKeyboard();
    }

    public void show() {
        // Stops a running fade so the fade-in starts from alpha 0. Cancelled before the view is
        // made visible, as a cancelled fade-out ends by setting it gone.
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        // Only the title and text field are re-chosen here; the icons keep whatever visibility the
        // last mode switch gave them.
        if (editMode) {
            title.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
        }
        // The listener is cleared because the view's animator keeps the one set by hide(); left in
        // place, it would hide the bar again when the fade-in ends.
        animate()
                .alpha(1)
                .setDuration(ANIMATION_DURATION)
                .setListener(null)
                .start();
    }

    public void hide() {
        animate().cancel();
        animate()
                .alpha(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(View.GONE);
                    }
                })
                .start();
    }

    private void switchOnEditMode() {
        editMode = true;
        // The animated value is the alpha of the outgoing title and search icon, and the incoming
        // views get 1 minus it; at 0.25, for example, the title is at 0.25 and the text field at
        // 0.75.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Incoming views become visible at alpha 0 before the first update, so they fade
                // in rather than appearing at once; focus and the keyboard arrive at the start of
                // the fade.
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setAlpha(0f);
                editText.setAlpha(0f);
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                showSoftKeyboard();

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Outgoing views are set gone only after the fade, so they stay visible while
                // fading out.
                searchButton.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }
        });
        valueAnimator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            closeButton.setAlpha(1 - value);
            searchButton.setAlpha(value);
            title.setAlpha(value);
            editText.setAlpha(1 - value);

        });

        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.start();
    }

    private void switchOffEditMode() {
        editMode = false;
        // Same 1 to 0 range, but here the value is the alpha of the outgoing text field and close
        // icon.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                hideSoftKeyboard();
                searchButton.setVisibility(View.VISIBLE);
                searchButton.setAlpha(0f);
                title.setVisibility(View.VISIBLE);
                title.setAlpha(0f);
                // Clearing the text makes the watcher post an empty string.
                editText.setText("");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                editText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
        });
        valueAnimator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            closeButton.setAlpha(value);
            searchButton.setAlpha(1 - value);
            editText.setAlpha(value);
            title.setAlpha(1 - value);
        });
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.start();
    }

    public boolean isEditMode() {
        return editMode;
    }

    private void hideSoftKeyboard() {
        ExtensionsKt.hideKeyboard(this);
    }

    private void showSoftKeyboard() {
        ExtensionsKt.showKeyboard(this);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(@StringRes int title) {
        this.title.setText(title);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Keeps the parent's state so that onRestoreInstanceState can hand it back through
        // getSuperState.
        SavedState savedState = new SavedState(parcelable);
        savedState.text = editText.getText().toString();
        savedState.editMode = editMode;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not written by this view go straight to the parent.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Text is restored before the mode is applied, and setting it makes the watcher post the
        // restored text.
        editText.setText(savedState.text);
        if (savedState.editMode) {
            switchOnEditModeWithoutAnimation();
        } else {
            swithOffEditModeWithoutAnimation();
        }
    }

    /**
     * Carries the field text and the edit flag across recreation, written after the parent's
     * state.
     */
    protected static class SavedState extends BaseSavedState {

        /**
         * Lets Parcelable code rebuild a SavedState from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        String text;
        Boolean editMode;


        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.text = in.readString();
            // Reads the fields in the order writeToParcel writes them: the parent's state, then
            // the text, then one byte for the flag.
            this.editMode = in.readByte() != 0;
        }


        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
            // The flag is stored as one byte, 1 for true and 0 for false.
            out.writeByte((byte) (editMode ? 1 : 0));
        }
    }
}
