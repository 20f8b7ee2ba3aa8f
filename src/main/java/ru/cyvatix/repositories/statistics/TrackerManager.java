/*
 * Keeps a short in-memory history of recent searches in a process-wide singleton and stores it as
 * JSON in private shared preferences. init() must run first with a context; it loads any saved
 * history. trackSearch() then appends a new record, dropping the oldest once the history holds
 * SEARCHES_HISTORY entries. Status updates and purchase clicks apply only to the most recently
 * tracked search, and each one writes the whole history back to preferences; trackSearch itself
 * does not write. createCachedFile is a separate static helper that writes a string,
 * gzip-compressed, into the app cache directory.
 */
package ru.cyvatix.repositories.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.dependencies.CyvatixDependencies;

public class TrackerManager {

    public static final String STATUS_CANCELED = "canceled";
    public static final String SEARCH_STATUS_NO_TICKETS = "no results found";
    public static final String SEARCH_STATUS_PARSE_EX = "unable to parse response";

    public static final int SEARCHES_HISTORY = 5;


    public static final String PROPERTY_SEARCHES = "PROPERTY_SEARCHES";
    public static final String PREFS_TRACK_SEARCHES = "PREFS_TRACK_SEARCHES";


    public static final String FILE_NAME = "technical report.gzip";
    /**
     * Created when the class loads, so getInstance never returns null; the context and history are
     * set only by init.
     */
    private static volatile TrackerManager instance = new TrackerManager();

    private Context context;

    /**
     * Starts empty. When preferences hold a non-empty history, it is replaced by the loaded list,
     * which Gson builds as a LinkedList.
     */
    private List<SearchTrackObject> lastSearches = new ArrayList<>();
    /**
     * Null until the first trackSearch in this process and not restored from preferences, so
     * status and click calls made before then do nothing.
     */
    private SearchTrackObject lastTrackedSearch;

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        initSearchTracker();
    }

    private void initSearchTracker() {
        final SharedPreferences searchesPrefs = getSearchesTrackPrefs(context);
        final String json = searchesPrefs.getString(PROPERTY_SEARCHES, null);

        // A missing or empty stored value skips parsing and keeps the empty list.
        if (!(json == null || json.length() == 0)) {
            try {
                final Gson gson = new Gson();

                Type collectionType = new TypeToken<LinkedList<SearchTrackObject>>() {
                }.getType();
                List<SearchTrackObject> searches = gson.fromJson(json, collectionType);

                // A null or empty parse result also leaves the default empty list in place.
                if (searches == null || searches.size() == 0)
                    return;

                lastSearches = searches;

            } catch (Exception e) {
                // unreadable stored history is ignored
            }
        }
    }

    public SharedPreferences getSearchesTrackPrefs(final Context context) {
        return context.getSharedPreferences(PREFS_TRACK_SEARCHES, Context.MODE_PRIVATE);
    }

    public List<SearchTrackObject> getTrackedSearches() {
        return lastSearches;
    }

    public void trackSearch(SearchParams searchParams) {
        lastTrackedSearch = new SearchTrackObject(searchParams);

        // When the history is full, the entry at index 0 is removed before the new one is added.
        // With SEARCHES_HISTORY at 5, a sixth search evicts the first and the size stays 5.
        if (lastSearches.size() == SEARCHES_HISTORY) {
            // remove first element
            lastSearches.remove(0);
        }

        lastSearches.add(lastTrackedSearch);
    }

    private void saveLastSearches(Context context) {
        final SharedPreferences searchesPrefs = getSearchesTrackPrefs(context);
        // Serializes the whole list each time, older entries included; apply() commits the edit
        // without waiting for the disk write.
        searchesPrefs.edit().putString(TrackerManager.PROPERTY_SEARCHES, new Gson().toJson(lastSearches)).apply();
    }

    public static void createCachedFile(final Context context, final String fileName,
                                 final String data) throws IOException {
        final File out = new File(context.getCacheDir() + File.separator + fileName);

        // The return value is ignored; if the file already exists, FileOutputStream opens it
        // truncated, so the old contents are replaced.
        out.createNewFile();
        final FileOutputStream fileOut = new FileOutputStream(out);
        final GZIPOutputStream gzipOut = new GZIPOutputStream(fileOut);
        final OutputStreamWriter writer = new OutputStreamWriter(gzipOut, "UTF8");
        writer.write(data);
        writer.flush();
        // Closing the writer also closes the gzip stream, which finishes the compressed data
        // before the file stream is closed.
        writer.close();
        fileOut.close();
    }

    /**
     * The context is used only to reach the preferences when saving.
     */
    public void setSearchStatusForLastSearch(String status, Context context) {

        if (lastTrackedSearch == null) {
            return;
        }

        lastTrackedSearch.setStatus(status);
        saveLastSearches(context);
    }

    public void trackBuyClick(String agentName, String price, Context context) {
        if (lastTrackedSearch == null) {
            return;
        }

        // The currency comes from app preferences at click time, not from the search.
        lastTrackedSearch.addClick(agentName, price, CyvatixDependencies.Companion.get().appPreferences().getCurrency().get());
        saveLastSearches(context);
    }


}
