/*
 * A NestedScrollView that, after each scroll change, reports the horizontal and vertical change
 * from the previous position to every registered callback, in the order they were added.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public class ObservableScrollView extends NestedScrollView {

    private final ArrayList<Callbacks> mCallbacks = new ArrayList<>();

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Callbacks must not add or clear entries from inside onScrollChanged, or this for-each
        // loop throws ConcurrentModificationException.
        for (Callbacks c : mCallbacks) {
            c.onScrollChanged(l - oldl, t - oldt);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public interface Callbacks {
        void onScrollChanged(int deltaX, int deltaY);
    }

    public void addCallbacks(Callbacks listener) {
        // Duplicates are found with equals, so a listener added twice still gets one call per
        // scroll change.
        if (!mCallbacks.contains(listener)) {
            mCallbacks.add(listener);
        }
    }

    public void removeAllCallbacks() {
        mCallbacks.clear();
    }

}
