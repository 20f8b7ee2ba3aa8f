/*
 * Compound FrameLayout that shows an icon beside a text label, set up from XML attributes or from
 * setters. Each constructor reads the styled attributes into fields first and then inflates the
 * layout, because setUpView applies those fields to the child views it finds. Icon gravity and
 * text margins are applied later, in onFinishInflate, so they only take effect when this view is
 * itself inflated from XML. Instances built in code keep the layout's own placement. After
 * construction, the setters act directly on the inflated children.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import ru.cyvatix.base.R;

public class InformationButtonView extends FrameLayout {

    /**
     * Values of the icon_gravity attribute. readAttrs defaults to LEFT, and any value other than
     * LEFT is laid out on the right-hand side.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    private ImageView icon;
    private TextView textView;

    private String text;
    @ColorInt
    private int textColor;
    /**
     * Zero means no icon attribute was given, and setUpView then keeps whatever image the layout
     * sets.
     */
    private int iconResId;
    private int iconGravity;

    public InformationButtonView(Context context) {
        super(context);
        // With null attrs, readAttrs returns early, so text stays null, color and icon stay 0 and
        // gravity stays LEFT.
        readAttrs(context, null);
        setUpView(context);
    }

    public InformationButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
        setUpView(context);
    }

    public InformationButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        setUpView(context);
    }

    public void setTextSingleLine(boolean singleLine) {
        textView.setSingleLine(singleLine);
    }

    public void setEllipsize(TextUtils.TruncateAt truncateAt) {
        textView.setEllipsize(truncateAt);
    }

    private void setUpView(Context context) {
        // Attaching the layout to this view is what lets findViewById below locate the two
        // children.
        LayoutInflater.from(context).inflate(R.layout.information_button_view, this, true);
        icon = findViewById(R.id.iv_information_button_view);
        textView = findViewById(R.id.tv_information_button_view);

        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        }

        if (text != null) {
            textView.setText(text);
        }

        // A color of 0 (fully transparent) counts as unset, so it cannot be applied through the
        // attribute and the layout's color remains.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setIconLayoutGravity();
        setTextMargins();
    }

    private void setTextMargins() {
        // The side where the icon sits gets the big-icon dimension and the other side gets the
        // standard one. The params are changed in place, before the first layout pass reads them.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        if (iconGravity == LEFT) {
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.guides_content_left_margin_big_icon);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.guides_standard_margin);
        } else {
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.guides_content_left_margin_big_icon);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.guides_standard_margin);
        }
    }

    private void setIconLayoutGravity() {
        if (iconGravity == LEFT) {
            ((FrameLayout.LayoutParams) icon.getLayoutParams()).gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else {
            ((FrameLayout.LayoutParams) icon.getLayoutParams()).gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
    }

    public void setText(String text) {
        // The text is stored as well as shown, so the field matches what is displayed.
        this.text = text;
        textView.setText(text);
    }

    public void setImage(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setImageColor(@ColorRes int resource) {
        // SRC_ATOP paints the color only over the icon's opaque pixels, so its shape is kept. The
        // argument is a color resource id, not a color value.
        icon.setColorFilter(getResources().getColor(resource), PorterDuff.Mode.SRC_ATOP);
    }

    public void setImageAlpha(float alpha) {
        icon.setAlpha(alpha);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.InformationButtonView);
        text = styledAttributes.getString(R.styleable.InformationButtonView_text_info);
        textColor = styledAttributes.getColor(R.styleable.InformationButtonView_text_color, 0);
        iconResId = styledAttributes.getResourceId(R.styleable.InformationButtonView_info_icon, 0);
        iconGravity = styledAttributes.getInteger(R.styleable.InformationButtonView_icon_gravity, LEFT);
        // TypedArray instances are pooled, so this one must be recycled after the last read.
        styledAttributes.recycle();
    }

    public void setTextColor(@ColorRes int colorRes) {
        // Unlike the attribute path, which takes a resolved color, this takes a color resource id
        // and resolves it here.
        textView.setTextColor(getResources().getColor(colorRes));
    }
}
