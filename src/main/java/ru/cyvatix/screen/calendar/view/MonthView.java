/*
 * Renders one calendar month: a title with an optional average price, a weekday header row, and up
 * to six week rows of day cells. The static create overloads inflate the month layout and then set
 * colours, row height, background, direction, listener, decorators and the price flag on the views
 * bound in onFinishInflate. init then copies each MonthCellDescriptor onto the matching cell view
 * and hides rows the month does not use. Decorators run after all built-in cell state is set, so
 * anything they change stays in place.
 */
package ru.cyvatix.screen.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.PriceUtil;
import ru.cyvatix.utils.talkback.TalkBackDescriptionUtil;

public class MonthView extends LinearLayout {

	public interface Listener {
		void handleClick(MonthCellDescriptor cell);
	}

	/**
	 * Unpacks the options object into the full overload, decorators included.
	 */
	public static MonthView create(ViewGroup parent, LayoutInflater inflater, MonthViewOptions options) {
		return create(parent, inflater, options.listener, options.rowHeight, options.dayBackgroundResId, options.dayTextColorResId, options.titleTextColor,
				options.decorators, options.locale, options.showPrices);
	}

	public static MonthView create(ViewGroup parent, LayoutInflater inflater, Listener listener, int rowHeight, int dayBackgroundResId, int dayTextColorResId,
			int titleTextColor, Locale locale, boolean showPrices) {
		// Passes null decorators, so init skips the decoration step.
		return create(parent, inflater, listener, rowHeight, dayBackgroundResId, dayTextColorResId, titleTextColor, null, locale, showPrices);
	}

	public static MonthView create(ViewGroup parent, LayoutInflater inflater, Listener listener, int rowHeight, int dayBackgroundResId, int dayTextColorResId,
			int titleTextColor, List<CalendarCellDecorator> decorators, Locale locale, boolean showPrices) {
		// With attachToRoot false, inflate returns the layout root, which must be a MonthView;
		// onFinishInflate has already bound grid and title, so the setters below can use them.
		final MonthView view = (MonthView) inflater.inflate(R.layout.month, parent, false);
		view.setDayTextColor(dayTextColorResId);
		view.setTitleTextColor(titleTextColor);
		// Zero means keep the row height and background given by the layout.
		if (rowHeight != 0) {
			view.setCellHeight(rowHeight);
		}
		if (dayBackgroundResId != 0) {
			view.setDayBackground(dayBackgroundResId);
		}
		view.isRtl = isRtl(locale);
		view.listener = listener;
		view.decorators = decorators;
		view.showPrices = showPrices;
		return view;
	}

	private static boolean isRtl(Locale locale) {
		// Direction is taken from the first character of the locale's name written in that locale,
		// so a name in Arabic script starts with a right-to-left letter.
		final int directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
		return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
	}

	private CalendarGridView grid;
	private TextView title;
	private TextView averagePrice;
	private final SimpleDateFormat weekdayNameFormat;
	private Listener listener;
	private WeekDaysRowView weekDaysView;
	private List<CalendarCellDecorator> decorators;
	private boolean isRtl;
	private boolean showPrices;

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The weekday header uses the default locale with short symbols from DateUtils, not the
		// locale passed to create.
		weekdayNameFormat = new SimpleDateFormat(context.getString(R.string.format_day_name), Locale.getDefault());
		DateFormatSymbols dateFormatSymbols = DateUtils.getFormatSymbolsShort(getContext());
		weekdayNameFormat.setDateFormatSymbols(dateFormatSymbols);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		title = (TextView) findViewById(R.id.title);
		averagePrice = (TextView) findViewById(R.id.avg_price);
		grid = (CalendarGridView) findViewById(R.id.calendar_grid);
		weekDaysView = (WeekDaysRowView) findViewById(R.id.week_days);
	}

	public void init(MonthDescriptor month, List<List<MonthCellDescriptor>> cells) {
		init(month, cells, false, null, null);
	}

	public void init(MonthDescriptor month, List<List<MonthCellDescriptor>> cells, boolean displayOnly, Typeface titleTypeface, Typeface dateTypeface) {
		final long start = System.currentTimeMillis();

		// Builds the accessibility text for the whole month: the label, plus the average price
		// when it is shown.
		String description = month.getLabel() + ". ";
		title.setText(month.getLabel());
		if (showPrices) {
			int averagePriceValue = month.getAveragePrice();
			String averagePriceStr = null;
			// A zero or negative average hides the price view; for example, 0 gives GONE, while a
			// positive value is shown as "~" followed by the formatted price.
			if (averagePriceValue > 0) {
				int price = averagePriceValue;
				averagePriceStr = PriceUtil.formatPriceWithCurrency(price, 1);
			}
			if (averagePriceStr != null) {
				averagePrice.setVisibility(VISIBLE);
				averagePrice.setText("~" + averagePriceStr);
				description += getResources().getString(R.string.price_calendar_title_average_price, averagePriceStr);
			} else {
				averagePrice.setVisibility(GONE);
			}
		} else {
			averagePrice.setVisibility(GONE);
		}
		setContentDescription(description);
		weekDaysView.init(weekdayNameFormat, Locale.getDefault());
		// Only six row children are read, so at most six weeks can be shown; rows at index numRows
		// or higher are hidden.
		final int numRows = cells.size();
		grid.setNumRows(numRows);
		for (int i = 0; i < 6; i++) {
			CalendarRowView weekRow = (CalendarRowView) grid.getChildAt(i);
			// The listener is set on every row, hidden ones included.
			weekRow.setListener(listener);
			if (i < numRows) {
				weekRow.setVisibility(VISIBLE);
				List<MonthCellDescriptor> week = cells.get(i);
				for (int c = 0; c < week.size(); c++) {
					// In right-to-left mode column c shows entry 6 - c, so column 0 reads index 6;
					// this assumes seven cells per week.
					MonthCellDescriptor cell = week.get(isRtl ? 6 - c : c);
					CalendarCellView cellView = (CalendarCellView) weekRow.getChildAt(c);
					String cellDate = Integer.toString(cell.getValue());
					// Skips setText when the text is unchanged.
					if (!cellView.getText().equals(cellDate)) {
						cellView.setText(cellDate);
					}
					// Days outside the month are disabled.
					cellView.setEnabled(cell.isCurrentMonth());
					// displayOnly stops clicks but keeps the selection and range look.
					cellView.setClickable(!displayOnly);
					cellView.setSelectable(cell.isSelectable());
					cellView.setSelectableOutdated(cell.isSelectableOutdated());
					cellView.setSelected(cell.isSelected());
					cellView.setCurrentMonth(cell.isCurrentMonth());
					cellView.setToday(cell.isToday());
					cellView.setRangeState(cell.getRangeState());
					// The tag lets code holding the view get back its descriptor.
					cellView.setTag(cell);
					cellView.setContentDescription(TalkBackDescriptionUtil.DateSelect.dayDescription(cell.getDate()));
					cellView.setState(cell.getState());
					if (decorators != null) {
						for (CalendarCellDecorator decorator : decorators) {
							decorator.decorate(cellView, cell.getDate());
						}
					}
				}
			} else {
				weekRow.setVisibility(GONE);
			}
		}

		// A null typeface keeps the current font.
		if (titleTypeface != null) {
			title.setTypeface(titleTypeface);
		}
		if (dateTypeface != null) {
			grid.setTypeface(dateTypeface);
		}
		// Because Logr.d is empty, this timing is thrown away.
		Logr.d("MonthView.init took %d ms", System.currentTimeMillis() - start);
	}

	/**
	 * These setters forward to child views and need onFinishInflate to have run first.
	 */
	public void setDayBackground(int resId) {
		grid.setDayBackground(resId);
	}

	public void setDayTextColor(int color) {
		grid.setDayTextColor(color);
	}

	public void setTitleTextColor(int color) {
		title.setTextColor(color);
	}

	public void setCellHeight(int cellHeight) {
		grid.setRowHeight(cellHeight);
	}

}
