package cyvatix.common.ui.widget.barchart;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cyvatix.common.ui.widget.R;
import kotlin.Unit;

/** The bar chart of price calendars: its columns inflate from barchart_column_item through synthetics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarchartViewTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh chart, and selected starts at
     * -1, meaning no callback yet.
     */
    private final BarchartView chart = new BarchartView(RuntimeEnvironment.getApplication());
    private final AtomicInteger selected = new AtomicInteger(-1);

    /**
     * Exact 1000 by 400 px specs give the columns real sizes, so they can be clicked and their
     * state read.
     */
    private void layOut() {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 400);
    }

    private ProgressBar bar(int position) {
        return chart.getChildAt(position).findViewById(R.id.pbColumnValue);
    }

    @Test
    public void columnsShowTheirShareAndTheSelectedOneStandsOut() {
        // A Kotlin function returning Unit needs Unit.INSTANCE returned explicitly from Java.
        chart.setOnItemSelected(position -> { selected.set(position); return Unit.INSTANCE; });
        chart.setItems(Arrays.asList(
                new BarchartView.Column("a", 0.37f, "Mon", false),
                new BarchartView.Column("b", 0.004f, "Tue", false),
                new BarchartView.Column("c", 1f, "Wed", true)));
        layOut();

        assertEquals(3, chart.getChildCount());
        // Progress is the share times 100: 0.37 gives 37, while 0.004 gives 0.4, which would round
        // to 0.
        assertEquals(37, bar(0).getProgress());
        // A value that rounds to nothing still shows a sliver.
        assertEquals(1, bar(1).getProgress());
        assertEquals("Tue", ((TextView) chart.getChildAt(1).findViewById(R.id.tvColumnDate)).getText().toString());
        // A column other than the selected one is drawn at a quarter alpha.
        assertEquals(0.25f, bar(0).getAlpha(), 0f);

        chart.getChildAt(2).performClick();
        // Laid out again so the new selection is applied before alphas are read.
        layOut();

        assertEquals(2, selected.get());
        assertEquals(2, chart.getSelectedItem());
        assertEquals(1f, bar(2).getAlpha(), 0f);
        assertEquals(0.25f, bar(0).getAlpha(), 0f);
    }

    @Test
    public void aSelectionOutsideTheColumnsIsIgnored() {
        chart.setOnItemSelected(position -> { selected.set(position); return Unit.INSTANCE; });
        chart.setItems(Collections.singletonList(new BarchartView.Column("a", 0.5f, "Mon", false)));

        // Index 1 is past the only column and -2 is below the "none" value -1. Neither changes the
        // selection or calls back.
        chart.setSelectedItem(1);
        chart.setSelectedItem(-2);

        assertEquals(-1, chart.getSelectedItem());
        assertEquals(-1, selected.get());
    }
}
