/*
 * Lays out a list whose items each get equal left and right padding, so they take up a set width
 * centered in the list. That width comes from the centered_width attribute in pixels, and a value
 * of zero or an absent attribute leaves items unpadded.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.cyvatix.base.R;

public class CenteredRecyclerView extends RecyclerView {

    private int centeredWidth;

    public CenteredRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupAttrs(context, attrs);
        setupView();
    }

    private void setupAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CenteredRecyclerView);
        centeredWidth = array.getDimensionPixelOffset(R.styleable.CenteredRecyclerView_centered_width, 0);
        array.recycle();
    }

    private void setupView() {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {

                int parentWidth = parent.getWidth();
                if (centeredWidth <= 0) {
                    return;
                }
                // For example, a 1080 px wide list with a 600 px centered width gives (1080 - 600)
                // / 2 = 240 px on each side. A list narrower than the centered width gets no
                // offset.
                int offset = Math.max(0, parentWidth - centeredWidth) / 2;
                outRect.set(offset, 0, offset, 0);
            }
        });

    }
}
