/*
 * Writes HistoryDbModels through the app's HistoryRepository and reads them back with
 * fetchLocalHistory. blockingGet waits on each call, so every insert is done before the read. The
 * listed order follows each entry's timestamp, not the order of insertion.
 */
package ru.cyvatix.repositories.history;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.db.objects.HistoryDbModel;
import ru.cyvatix.db.objects.HistorySegmentDbModel;
import ru.cyvatix.di.AppComponent;

/**
 * Search history of a signed-out user: a finished search is kept in the local database (server id
 * 0) and listed newest first; repeating a search keeps only its newest entry; at most 20 are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final HistoryRepository history = AppComponent.Companion.get().searchHistoryRepository();

    /**
     * A one-segment search in which only the route, price and timestamp vary.
     */
    private static HistoryDbModel search(String origin, String destination, long price, long timestamp) {
        return new HistoryDbModel(
                Collections.singletonList(new HistorySegmentDbModel(origin, destination, "2030-05-10", "city", "city")),
                false, new Passengers(1, 0, 0), "Y", 0L, price, timestamp);
    }

    @Test
    public void searchesAreListedNewestFirstAndARepeatReplacesItsOlderEntry() {
        // Timestamps are 1000, 3000 and 2000. The repeat of MOW-LED at 2000 replaces its entry at
        // 1000, leaving LED-MOW (3000) first and MOW-LED (2000) second.
        history.addItemToHistory(search("MOW", "LED", 5000, 1000)).blockingGet();
        history.addItemToHistory(search("LED", "MOW", 6000, 3000)).blockingGet();
        history.addItemToHistory(search("MOW", "LED", 4000, 2000)).blockingGet();

        List<HistoryDbModel> listed = history.fetchLocalHistory().blockingGet();

        assertEquals(2, listed.size());
        assertEquals("LED", listed.get(0).getSegments().get(0).getOrigin());
        assertEquals("MOW", listed.get(1).getSegments().get(0).getOrigin());
        // A price of 4000 rather than 5000 shows that the later-added entry is the one kept.
        assertEquals(4000, listed.get(1).getPrice());
        assertEquals(0, listed.get(1).getServerId());
    }

    @Test
    public void onlyTheNewestTwentyAreListed() {
        // Destinations C0..C21 at timestamps 1000..1021 are all distinct, so no entry replaces
        // another.
        for (int i = 0; i < 22; i++) {
            history.addItemToHistory(search("MOW", "C" + i, 100, 1000 + i)).blockingGet();
        }

        List<HistoryDbModel> listed = history.fetchLocalHistory().blockingGet();

        assertEquals(20, listed.size());
        assertEquals("C21", listed.get(0).getSegments().get(0).getDestination());
        // Newest first, the twentieth is C2, so C0 and C1 are not listed.
        assertEquals("C2", listed.get(19).getSegments().get(0).getDestination());
    }
}
