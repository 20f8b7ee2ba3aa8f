package ru.cyvatix.screen.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.StringUtils;

public class WeekDaysRowView extends CalendarRowView {

	public WeekDaysRowView(Context context) {
		super(context);
		setIsHeaderRow(true);
	}

	public WeekDaysRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIsHeaderRow(true);
	}

	public static WeekDaysRowView create(Context context, @Nullable ViewGroup parent) {
		return (WeekDaysRowView) LayoutInflater.from(context).inflate(R.layout.calendar_week_days_view, parent, false);
	}

	private static boolean isRtl(Locale locale) {
		final int directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
		return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
	}

	/**
	 * The locale only decides direction. The names come from dateFormat, and the first day of the
	 * week comes from the default Calendar.
	 */
	public void init(SimpleDateFormat dateFormat, Locale locale) {
		Calendar calendar = Calendar.getInstance();
		int startDay = calendar.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++) {
			calendar.set(Calendar.DAY_OF_WEEK, getDayOfWeek(i, startDay, isRtl(locale)));
			((TextView) getChildAt(i)).setText(StringUtils.capitalizeFirstLetter(dateFormat.format(calendar.getTime())));
		}
	}

	/**
	 * Calendar day-of-week values run from 1 (Sunday) to 7. With startDay 1, right-to-left gives 7
	 * for i 0 and 1 for i 6, which reverses the row. Values above 7 rely on the
	 * lenient Calendar rolling into the next week: startDay 2 with i 6 gives 8, which is formatted
	 * as Sunday.
	 */
	private static int getDayOfWeek(int i, int startDay, boolean isRtl) {
		if (isRtl) {
			return startDay + 6 - i;
		} else {
			return startDay + i;
		}
	}
}
