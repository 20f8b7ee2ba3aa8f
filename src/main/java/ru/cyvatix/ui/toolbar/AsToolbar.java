package ru.cyvatix.ui.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import ru.cyvatix.base.R;

/**
 * The screens' toolbar (R.id.toolbar). Its navigation mode picks the navigation icon: 0 none,
 * 1 back arrow, 2 close cross; fragments set it when they open as overlays. The title can be
 * faded by scroll behaviours through setTitleAlpha. The title is a view of its own: the screens turn
 * the action bar's title off (setDisplayShowTitleEnabled(false)), which clears the Toolbar's title.
 */
public class AsToolbar extends Toolbar {

    /**
     * Values for setNavigationMode. Any other value is handled like NAVIGATION_MODE_NONE and
     * removes the icon.
     */
    public static final int NAVIGATION_MODE_NONE = 0;
    public static final int NAVIGATION_MODE_BACK = 1;
    public static final int NAVIGATION_MODE_CLOSE = 2;

    private int navigationMode = NAVIGATION_MODE_NONE;
    private int titleColor = Color.WHITE;
    private final TextView titleView;

    public AsToolbar(Context context) {
        this(context, null);
    }

    public AsToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public AsToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Java runs field initialisers after super() returns, so a colour the style set through
        // the override during super() is reset to white in titleColor. This call brings the
        // Toolbar's own title colour back in line with it.
        super.setTitleTextColor(titleColor);
        titleView = new AppCompatTextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(titleColor);
        // These Toolbar.LayoutParams keep the title at the start and vertically centred among the
        // Toolbar's children.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public int getNavigationMode() {
        return navigationMode;
    }

    /**
     * Each call replaces the icon. The back arrow takes the title colour current at this call, and
     * a later setTitleTextColor does not recolour it. The close icon is not tinted here.
     */
    public void setNavigationMode(int navigationMode) {
        this.navigationMode = navigationMode;
        switch (navigationMode) {
            case NAVIGATION_MODE_BACK:
                DrawerArrowDrawable arrow = new DrawerArrowDrawable(getContext());
                // Progress 1 draws the drawable fully turned into the back arrow.
                arrow.setProgress(1f);
                arrow.setColor(titleColor);
                setNavigationIcon(arrow);
                break;
            case NAVIGATION_MODE_CLOSE:
                setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_toolbar_close));
                break;
            default:
                setNavigationIcon(null);
                break;
        }
    }

    public void setToolbarTitle(@StringRes int titleRes) {
        titleView.setText(titleRes);
    }

    public void setToolbarTitle(@Nullable String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleTextColor(int color) {
        titleColor = color;
        super.setTitleTextColor(color);
        // Null while the Toolbar's constructor applies its style.
        if (titleView != null) titleView.setTextColor(color);
    }

    /**
     * Fades the title only; the stored title colour keeps its own alpha for later calls.
     */
    public void setTitleAlpha(float alpha) {
        // alpha is expected in 0..1, and 0.5 gives 128 of 255. The stored colour's own alpha is
        // replaced, not scaled. Values outside 0..1 fall outside 0..255, which ColorUtils rejects.
        titleView.setTextColor(ColorUtils.setAlphaComponent(titleColor, Math.round(alpha * 255)));
    }
}
