/*
 * A WebView that forwards each scroll change to one optional scroll listener and signals another
 * optional listener when the vertical position reaches the bottom of the content.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    /**
     * Each listener slot holds one listener; its setter replaces the previous one and null turns
     * that report off.
     */
    private OnScrollListener onScrollListener;
    private OnVerticalOverScrollListener onVerticalOverScrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
        // Fires only on an exact match: with content range 3000 and view height 800, only t equal
        // to 2200 triggers it, once for each scroll change that lands there.
        if (onVerticalOverScrollListener != null && t == computeVerticalScrollRange() - getHeight()) {
            onVerticalOverScrollListener.onOverScroll();
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public interface OnVerticalOverScrollListener {
        void onOverScroll();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnVerticalOverScrollListener(OnVerticalOverScrollListener onVerticalOverScrollListener) {
        this.onVerticalOverScrollListener = onVerticalOverScrollListener;
    }
}
