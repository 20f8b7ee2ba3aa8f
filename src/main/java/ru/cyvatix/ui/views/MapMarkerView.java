/*
 * Map marker view holding one text label that is styled by a selector constant and rendered to a
 * bitmap. Callers set the label and style and then call getBitmap. getBitmap measures and lays the
 * view out itself, so the view needs no layout pass from a parent.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class MapMarkerView extends LinearLayout {

    /**
     * Selector values for setColor. Any other value is ignored and leaves the background
     * unchanged.
     */
    public static final int BLUE_DRAWABLE = 23;
    public static final int ORANGE_DRAWABLE = 24;
    public static final int BLUE_ROUND_DRAWABLE = 25;
    /**
     * Size of the round marker, passed through AndroidUtils.convertDPtoPixels before use.
     */
    public static final int SEARCHING_MARKER_WIDTH = 60;
    public static final int SEARCHING_MARKER_HEIGHT = 25;

    private static final int BLUE_ROUND_TEXT_SIZE = 14;

    private final TextView iata;

    public MapMarkerView(Context context) {
        this(context, null);
    }

    public MapMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.map_marker, this, true);
        iata = findViewById(R.id.tv_iata);
    }

    public void setColor(final int drawable) {
        switch (drawable) {
            case BLUE_DRAWABLE:
                iata.setBackgroundResource(R.drawable.map_city_marker_destination);
                break;
            case ORANGE_DRAWABLE:
                iata.setBackgroundResource(R.drawable.map_city_marker);
                break;
            case BLUE_ROUND_DRAWABLE:
                setUpSearchingMarker();
                break;
        }
    }

    private void setUpSearchingMarker() {
        // New params replace those the inflated layout gave the label, so any earlier margins or
        // weight are dropped.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtils.convertDPtoPixels(getContext(), SEARCHING_MARKER_WIDTH),
                AndroidUtils.convertDPtoPixels(getContext(), SEARCHING_MARKER_HEIGHT));
        iata.setLayoutParams(params);
        iata.setBackgroundResource(R.drawable.map_city_marker_round);
        // Padding is cleared so the centered text can use the whole fixed box.
        iata.setPadding(0, 0, 0, 0);
        iata.setGravity(Gravity.CENTER);
        iata.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BLUE_ROUND_TEXT_SIZE);
        iata.setTextColor(getResources().getColor(R.color.brand_primary_500));
    }

    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);

        // UNSPECIFIED lets the view take its natural size from its content. The layout call at the
        // origin then sets the bounds the drawing cache is built from.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        buildDrawingCache();

        // The returned bitmap is the view's drawing cache itself, not a separate copy.
        return getDrawingCache();
    }

    public void setIata(String iata) {
        this.iata.setText(iata);
    }
}
