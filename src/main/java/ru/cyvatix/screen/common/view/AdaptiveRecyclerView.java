/*
 * RecyclerView that picks one, two or three columns from the device type, the orientation and the
 * display width, then installs a matching layout manager. The choice happens once, in
 * onFinishInflate. That method computes columnsCount, builds a grid or linear manager from it, and
 * then adds horizontal padding when a tablet ends up with a single column.
 */
package ru.cyvatix.screen.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.cyvatix.core.R;
import ru.cyvatix.utils.AndroidUtils;

public class AdaptiveRecyclerView extends RecyclerView {

    /**
     * Stays zero until onFinishInflate runs; getColumnsCount reads it back.
     */
    private int columnsCount;
    /**
     * Kept so the padding step can tell which manager was installed.
     */
    private LayoutManager layoutManager;

    public AdaptiveRecyclerView(Context context) {
        super(context);
    }

    public AdaptiveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getColumnsCount() {
        return columnsCount;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: the manager depends on columnsCount, and the padding check reads the
        // layoutManager field that createLayoutManager sets.
        columnsCount = calculateColumnsCount();
        setLayoutManager(createLayoutManager());
        setSingleColumnRecyclerViewPaddings();
    }

    private LayoutManager createLayoutManager() {
        if (columnsCount > 1) {
            layoutManager = new GridLayoutManager(getContext(), columnsCount);
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        return layoutManager;
    }

    private int calculateColumnsCount() {
        int cardMinWidth = getResources().getDimensionPixelSize(R.dimen.direction_card_view_min_width);
        int cardLeftMargin = getResources().getDimensionPixelSize(R.dimen.direction_card_view_left_margin);
        int columnsCount;
        if (AndroidUtils.isPhone(getContext())) {
            columnsCount = 1;
        } else {
            if (AndroidUtils.isPortrait(getContext())) {
                // Example with a 300 px minimum card width and a 16 px margin: portrait needs
                // 2*300+3*16 = 648 px for two columns, so an 800 px display gives 2 and a 600 px
                // display gives 1.
                columnsCount = AndroidUtils.getDisplayWidth(getContext())
                        >= cardMinWidth * 2 + cardLeftMargin * 3
                        ? 2
                        : 1;
            } else {
                // This branch never returns one column. With the same sizes the threshold is
                // 3*300+4*16 = 964 px, so a 900 px display gives 2 and a 1280 px display gives 3.
                columnsCount = AndroidUtils.getDisplayWidth(getContext())
                        < cardMinWidth * 3 + cardLeftMargin * 4
                        ? 2
                        : 3;
            }
        }
        return columnsCount;
    }

    /**
     * On large screens with one column layout adds paddings
     * to make cards not to stretch horizontally.
     */
    private void setSingleColumnRecyclerViewPaddings() {
        // Applies the dimension to the left and right sides only, and keeps the current top and
        // bottom padding.
        if (AndroidUtils.isTablet(getContext()) && !(layoutManager instanceof GridLayoutManager)) {
            int paddingTopBottom = getResources().getDimensionPixelSize(R.dimen.direction_card_view_single_column_padding);
            setPadding(paddingTopBottom, getPaddingTop(), paddingTopBottom, getPaddingBottom());
        }
    }

}
