/*
 * Shows a button that swaps its icon for a white-tinted spinner while work is in progress. After
 * inflation it finds its image and progress children by id, tints the spinner and hides it.
 * Starting progress hides the icon and disables clicks. Stopping progress restores the icon and
 * makes the button clickable again only if a click listener was set.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ru.cyvatix.base.R;

/**
 * There are image view and progress bar. When progress bar set to visible then image view set to invisible.
 */
public class ActionBarButton extends FrameLayout {
    public ProgressBar progressBar;
    public ImageView imageView;
    private boolean clickable;

    public ActionBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The inflated layout must contain children with the ids image and progressBar; otherwise the
     * later calls on these fields throw.
     */
    private void setUpView() {
        imageView = findViewById(R.id.image);
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        setVisibleProgressBar(false);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpView();
    }

    private void setVisibleProgressBar(boolean visible) {
        if (visible) {
            imageView.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
            setClickable(false);
        } else {
            imageView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            // Clickability comes back from the remembered flag, so a button that never got a
            // listener stays unclickable after progress ends.
            setClickable(clickable);
        }
    }

    public boolean isProgressVisible() {
        return progressBar.getVisibility() == VISIBLE;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        clickable = true;
        super.setOnClickListener(onClickListener);
    }

    public void startProgressBarAnimation() {
        setVisibleProgressBar(true);
    }

    public void stopProgressBarAnimation() {
        setVisibleProgressBar(false);
    }
}
