/*
 * Draws one dashed line, either horizontally along the top edge or vertically through the
 * horizontal centre. Its colour, stroke width and dash width come from XML attributes, or from
 * resource defaults when no attributes are given. The paint is rebuilt in onSizeChanged because
 * the dash length depends on the measured size, and onDraw draws nothing until that has happened.
 */
package ru.cyvatix.screen.assistedbooking.payment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class DashedLineView extends View {

	/**
	 * These are the accepted values of the dlv_orientation attribute; onDraw's switch has no
	 * default branch, so any other value draws nothing.
	 */
	public static final int TYPE_HORIZONTAL = 0;
	public static final int TYPE_VERTICAL = 1;

	private static final int DEFAULT_DASH_WIDTH_IN_DP = 3;

	private Paint linePaint;

	private int type;

	/**
	 * These defaults are filled in before each constructor body runs, which is why getContext and
	 * getResources already work here; initAttrs may then replace them from XML.
	 */
	private int lineColor = ContextCompat.getColor(getContext(), R.color.gray_B8B8B8);
	private int strokeWidth = getResources().getDimensionPixelSize(R.dimen.dashed_line_height);
	private int dashWidth = AndroidUtils.convertDPtoPixels(getContext(), DEFAULT_DASH_WIDTH_IN_DP);

	public DashedLineView(final Context context) {
		super(context);

		type = TYPE_HORIZONTAL;

		setUp();
	}

	public DashedLineView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
		setUp();
	}

	public DashedLineView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
		setUp();
	}

	/**
	 * Every constructor calls this, so the view always renders on a software layer.
	 */
	private void setUp() {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (linePaint == null) {
			return;
		}

		switch (type) {
			case TYPE_HORIZONTAL:
				canvas.drawLine(0, 0, getWidth(), 0, linePaint);
				break;
			case TYPE_VERTICAL:
				canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), linePaint);
				break;
		}
	}

	private Paint createDashedLinePaint() {
		Paint lineDashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		lineDashedPaint.setColor(lineColor);
		lineDashedPaint.setStyle(Paint.Style.STROKE);
		lineDashedPaint.setStrokeWidth(strokeWidth);

		float dashWidth = calculateDelimiterWidth(this.dashWidth);

		lineDashedPaint.setPathEffect(
				new DashPathEffect(new float[] { dashWidth, dashWidth }, 0)
		);

		return lineDashedPaint;
	}

	/**
	 * Stretches the dash so that dashes and gaps of one shared length fill the measured side. For
	 * a width of 100 and a dash of 6, dashCount is (100 - 6) / 12 = 7, the spaces get 100 - 42 =
	 * 58, and 58 / 8 = 7.25 is used as both dash and gap.
	 */
	private float calculateDelimiterWidth(final float dashWidth) {
		final float lineWidth =
				type == TYPE_HORIZONTAL ? getMeasuredWidth() : getMeasuredHeight();
		final float lineWithOneDelimiterWidth = (lineWidth - dashWidth) / (2 * dashWidth);

		int dashCount = (int) lineWithOneDelimiterWidth;

		float spaceWidth = lineWidth - (dashWidth * 1.0f) * dashCount;
		return spaceWidth / (dashCount + 1);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The measured size is known here, so the dash length can be computed; until this first
		// runs, linePaint stays null.
		linePaint = createDashedLinePaint();
	}

	private void initAttrs(@Nullable final AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		final TypedArray typedArray =
				getContext().obtainStyledAttributes(attrs, R.styleable.DashedLineView);

		type = typedArray.getInt(R.styleable.DashedLineView_dlv_orientation, TYPE_HORIZONTAL);
		lineColor = typedArray.getColor(R.styleable.DashedLineView_lineColor, lineColor);
		strokeWidth =
				typedArray.getDimensionPixelSize(R.styleable.DashedLineView_strokeWidth, strokeWidth);
		dashWidth =
				typedArray.getDimensionPixelSize(R.styleable.DashedLineView_dashWidth, dashWidth);

		typedArray.recycle();
	}
}
