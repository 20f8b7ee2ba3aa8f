package com.quaberen.travel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.cyvatix.base.R;
import ru.cyvatix.navigation.BottomBar;
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * Starts the example host app as Android would: App (a TravelApp) is created, then MainActivity is
 * created, started and resumed. Prints what the screen shows and saves it as target/start.png. The first start's
 * recommended search fills the flight search form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void mainActivityShowsTheSearchTabWithTheBottomBarOfTheExampleTabs() throws IOException {
        // setup() runs create, start, postCreate, resume and visible, so the decor view has been
        // measured and laid out before it is described and drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        BottomBar bottomBar = activity.findViewById(R.id.bottomBar);

        StringBuilder screen = new StringBuilder();
        describe(root, 0, screen);
        System.out.println(screen);
        // The screenshot needs the decor view laid out; a zero width or height makes
        // Bitmap.createBitmap throw.
        save(root, new File("target/start.png"));

        // The example's tabs in its order: Hotels, Flights (the search tab), AppInfo. Without the
        // INDEPENDENT_SEARCH flag the search tab opens first.
        assertEquals(3, bottomBar.getChildCount());
        assertEquals(R.id.bn_hotels, bottomBar.getChildAt(0).getId());
        assertEquals(R.id.bb_search_tab, bottomBar.getChildAt(1).getId());
        assertEquals(R.id.bb_appinfo_tab, bottomBar.getChildAt(2).getId());
        // isShown() is true only if this view and every ancestor are visible, so a hidden search
        // tab fails here.
        assertTrue(activity.findViewById(R.id.searchFormView).isShown());
    }

    @Test
    public void theFormShowsTheRouteAndDatesRecommendedAtTheFirstStart() throws InterruptedException {
        // The start asks for a recommendation (TravelApp.onCreate); the screen opens once it is in.
        long end = System.currentTimeMillis() + 20_000;
        // A stored price of 0 means no recommendation yet. The wait is capped at 20 s; if it runs
        // out, the assertions below fail rather than hang.
        while (IatasFetcherRepository.getPreferences().getLong(IatasFetcherRepository.SHARED_PREF_RECOMMENDATION_PRICE, 0) == 0
                && System.currentTimeMillis() < end) Thread.sleep(50);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The data's cheapest round trip from Moscow: Pobeda's flights of Tuesdays, Thursdays and Saturdays, back a week later.
        LocalDate out = LocalDate.now(ZoneOffset.UTC).plusDays(1);
        while (out.getDayOfWeek().getValue() % 2 == 1) out = out.plusDays(1);
        // getValue() runs from 1 (Monday) to 7 (Sunday), so skipping odd values makes out the
        // first Tuesday, Thursday or Saturday after today in UTC. A Friday today gives tomorrow, a
        // Saturday (6). With pattern "d MMMM, EEEE", single-digit days are not padded.
        DateTimeFormatter date = DateTimeFormatter.ofPattern("d MMMM, EEEE", Locale.getDefault());
        // Two visible views carry this id, origin then destination, in tree order.
        assertEquals("[MOW, LED]", texts(activity, R.id.tvDirectionIata));
        assertEquals("[" + date.format(out) + ", " + date.format(out.plusWeeks(1)) + "]", texts(activity, R.id.tvDate));
    }

    private static String texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, texts);
        return texts.toString();
    }

    private static void collect(View view, int id, List<String> texts) {
        // A hidden or gone view skips its whole subtree, so invisible copies of an id are not
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Assumes every view with this id is a TextView, else ClassCastException. String.valueOf
        // turns null text into "null".
        if (view.getId() == id) texts.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(view.getClass().getSimpleName());
        // Only positive ids are looked up; View.NO_ID is -1.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // a generated id has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), depth + 1, out);
        }
    }

    private static void save(View view, File file) throws IOException {
        // ARGB_8888 takes 4 bytes per pixel, e.g. 4 MB for 1000 by 1000.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The result of mkdirs() is ignored; it returns false when target already exists, and that
        // is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
