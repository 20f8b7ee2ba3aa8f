/*
 * Drives BarchartView and CenteredBarchartView under Robolectric, measuring and laying them out by
 * hand because no window does it, and then reads their inflated column children. The first two
 * tests share one chart and a selection counter that the chart's callback writes. The centred test
 * builds its own view with bar width and margin attributes and lays it out 200 px from the
 * parent's left edge. It then selects a column and checks that the column's midpoint lands at the
 * chart's centre.
 */
package cyvatix.common.ui.widget.barchart;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cyvatix.common.ui.widget.R;
import kotlin.Unit;

/** The bar chart of price calendars: its columns inflate from barchart_column_item through synthetics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarchartViewTest {

    private final BarchartView chart = new BarchartView(RuntimeEnvironment.getApplication());
    /**
     * Starts at -1 so a test can assert that the callback never fired; -1 is also what
     * getSelectedItem reports when nothing is selected.
     */
    private final AtomicInteger selected = new AtomicInteger(-1);

    /**
     * Lays the shared chart out at 1000 x 400 px from the origin; children get their sizes and
     * alpha only after a pass, so tests call this after each change.
     */
    private void layOut() {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 400);
    }

    /**
     * Runs the same pass with the view shifted right by left pixels, so its edge in the parent is
     * not zero while its children's coordinates stay relative to the view itself.
     */
    private static void layOutFromLeft(View view, int left) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(left, 0, left + 1000, 400);
    }

    /**
     * Child index equals column index here, since the shared chart holds one child per column.
     */
    private ProgressBar bar(int position) {
        return chart.getChildAt(position).findViewById(R.id.pbColumnValue);
    }

    @Test
    public void columnsShowTheirShareAndTheSelectedOneStandsOut() {
        chart.setOnItemSelected(position -> { selected.set(position); return Unit.INSTANCE; });
        chart.setItems(Arrays.asList(
                new BarchartView.Column("a", 0.37f, "Mon", false),
                new BarchartView.Column("b", 0.004f, "Tue", false),
                new BarchartView.Column("c", 1f, "Wed", true)));
        layOut();

        assertEquals(3, chart.getChildCount());
        // A share of 0.37 reads back as progress 37.
        assertEquals(37, bar(0).getProgress());
        // A value that rounds to nothing still shows a sliver.
        assertEquals(1, bar(1).getProgress());
        assertEquals("Tue", ((TextView) chart.getChildAt(1).findViewById(R.id.tvColumnDate)).getText().toString());
        // No column is selected before the click, so column 0 is dimmed to alpha 0.25.
        assertEquals(0.25f, bar(0).getAlpha(), 0f);

        // A click on the child selects its position and reports it through the callback; after
        // another layout pass, that bar is at full alpha and the others stay at 0.25.
        chart.getChildAt(2).performClick();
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

        // Index 1 is one past the only column and -2 is below the -1 "none" value; both are
        // dropped without calling back, so the selection and the counter stay at -1.
        chart.setSelectedItem(1);
        chart.setSelectedItem(-2);

        assertEquals(-1, chart.getSelectedItem());
        assertEquals(-1, selected.get());
    }

    @Test
    public void aCenteredChartAwayFromItsParentsLeftEdgeCentresTheSelectedColumn() {
        // 100 px slots (92 px bars, 4 px margins) in a 1000 px chart placed 200 px from its parent's left edge.
        CenteredBarchartView centered = new CenteredBarchartView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.chartBarWidth, "92px")
                        .addAttribute(R.attr.chartBarMargin, "4px").build());
        layOutFromLeft(centered, 200);
        List<BarchartView.Column> columns = new ArrayList<>();
        // Twenty 100 px slots make 2000 px of content, twice the chart's width, so column 10 can
        // be centred only by scrolling.
        for (int i = 0; i < 20; i++) columns.add(new BarchartView.Column("c" + i, 0.5f, "D" + i, false));
        centered.setItems(columns);

        centered.setSelectedItemImmediate(10);
        // Laid out again at the same offset so the children take their positions for the new
        // selection.
        layOutFromLeft(centered, 200);

        View column = null;
        // The column is found by its date label rather than by child index.
        for (int i = 0; i < centered.getChildCount(); i++) {
            View child = centered.getChildAt(i);
            if ("D10".equals(((TextView) child.findViewById(R.id.tvColumnDate)).getText().toString())) column = child;
        }
        // Slot 10 is 100 px wide, so centring it in the 1000 px chart puts its midpoint at 500 in
        // the chart's own coordinates, regardless of the 200 px offset in the parent.
        assertEquals(500, (column.getLeft() + column.getRight()) / 2);
    }
}
