package ru.cyvatix.core.debug;

import androidx.annotation.Nullable;

/**
 * Keeps the meta information of the last search for the dev settings' search stats screen.
 */
public class SearchDebug {

    private static final SearchDebug INSTANCE = new SearchDebug();

    /**
     * volatile makes a value written on one thread visible to the stats screen on another.
     */
    @Nullable
    private volatile String searchMetaInf;

    private SearchDebug() {
    }

    public static SearchDebug getInstance() {
        return INSTANCE;
    }

    public void setSearchMetaInf(@Nullable String searchMetaInf) {
        this.searchMetaInf = searchMetaInf;
    }

    @Nullable
    public String getSearchMetaInf() {
        return searchMetaInf;
    }

    /**
     * An empty string counts as no meta information.
     */
    public boolean isContainsSearchMetaInf() {
        return searchMetaInf != null && !searchMetaInf.isEmpty();
    }

    public void clear() {
        searchMetaInf = null;
    }
}
