/*
 * Searches and pages stored place rows, each tagged with a type such as city or country. Finders
 * build ORMLite Where clauses from private helpers that each push one clause, then join the last n
 * clauses with and(n), so the helpers are called in a fixed order. Most finders log an
 * SQLException and return an empty list, zero or null; createAll and findAirportsByFuzzySearching
 * pass their failures on.
 */
package ru.cyvatix.db.model;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.stmt.Where;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.api.places.entity.Place;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.DatabasePlaceData;
import ru.cyvatix.utils.StringUtils;

import timber.log.Timber;

public class PlacesDatabaseModel extends CommonDatabaseModel<DatabasePlaceData, Long> {

    public static final String TAG = "PlacesDBModel";
    /**
     * Used twice in fuzzy search, as the largest allowed length gap and as the largest allowed
     * edit distance.
     */
    private static final int MAX_ERROR = 2;
    /**
     * Caps the rows read for fuzzy search before any in-memory filtering.
     */
    private static final long FUZZY_SEARCH_LIMIT = 1500;
    private static final long TOP_CITIES_LIMIT = 20;

    public PlacesDatabaseModel(OrmLiteSqliteOpenHelper helper) throws DatabaseException {
        super(helper, DatabasePlaceData.class);
    }

    /**
     * The first failing insert aborts the batch and surfaces as DatabaseException.
     */
    public void createAll(final List<Place> places) throws DatabaseException {
        try {
            getDao().callBatchTasks(() -> {
                for (int i = 0; i < places.size(); i++) {
                    getDao().create(places.get(i).toDatabasePlaceData());
                }
                return null;
            });
        } catch (Exception e) {
            Timber.tag(TAG).d("updateListOfObjects. Exception " + e.toString());
            throw new DatabaseException(e);
        }
    }

    public List<DatabasePlaceData> findPlaces(String[] types, String query, boolean onlyInSearchable) {
        List<DatabasePlaceData> list = new ArrayList<>();
        try {
            Where where = getDao().queryBuilder().where();
            // The index_strings OR pair counts as one clause, the type OR as a second and
            // searchable as an optional third, so and(3) or and(2) joins exactly these. For query
            // abc and types city and airport this gives (index_strings LIKE 'abc%' OR
            // index_strings LIKE '%,abc%') AND (type = 'city' OR type = 'airport').
            whereQueryExistInIndexStrings(where, query);
            whereTypeOneOf(where, types);
            if (onlyInSearchable) {
                whereSearchable(where);
                where.and(3);
            } else {
                where.and(2);
            }
            list = where.query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return list;
    }

    public List<DatabasePlaceData> findTopCitiesForCountry(String countryCode) {
        List<DatabasePlaceData> list = new ArrayList<>();
        try {
            // No ordering is set, so which 20 cities come back follows SQLite's row order.
            list = getDao().queryBuilder()
                    .limit(TOP_CITIES_LIMIT)
                    .where()
                    .eq("type", "city")
                    .and().eq("country_code", countryCode).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return list;
    }

    public List<DatabasePlaceData> getCitiesInRange(long offset, long limit) {
        return getPlacesInRange(offset, limit, "city");
    }

    public List<DatabasePlaceData> getCountriesInRange(long offset, long limit) {
        return getPlacesInRange(offset, limit, "country");
    }

    public long getTotalCitiesCount() {
        return getPlacesCount("city");
    }

    public long getTotalCountriesCount() {
        return getPlacesCount("country");
    }

    private List<DatabasePlaceData> getPlacesInRange(long offset, long limit, String type) {
        List<DatabasePlaceData> list = new ArrayList<>();
        try {
            // Pages through rows of one type by offset and limit; with no ordering, pages follow
            // SQLite's row order.
            list = getDao().queryBuilder().offset(offset).limit(limit).where().eq("type", type).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return list;
    }

    private long getPlacesCount(String type) {
        long result = 0;
        try {
            // A failed count returns 0, the same as having no rows of that type.
            result = getDao().queryBuilder().where().eq("type", type).countOf();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return result;
    }

    private Where whereTypeOneOf(Where where, String[] types) throws SQLException {
        // Adds one eq clause per type, then folds them into a single OR clause that callers count
        // as one clause.
        for (String type : types) {
            where.eq("type", type);
        }
        where.or(types.length);
        return where;
    }

    private Where whereQueryExistInIndexStrings(Where where, String query) throws SQLException {
        // Matches query at the start of the comma-separated list or right after any comma, that
        // is, at the start of any entry.
        return where.like("index_strings", query + "%").or().like("index_strings", "%," + query + "%");
    }

    private Where whereEqualsCode(Where where, String code) throws SQLException {
        return where.eq("code", code);
    }

    public List<DatabasePlaceData> findAirportsByFuzzySearching(String[] types, String query, boolean onlyInSearchable) throws SQLException {
        List<DatabasePlaceData> results = new ArrayList<>();
        // Only the first FUZZY_SEARCH_LIMIT rows of the given types are read, so places beyond
        // them are never matched.
        Where where = whereTypeOneOf(getDao().queryBuilder().limit(FUZZY_SEARCH_LIMIT).where(), types);
        if (onlyInSearchable) {
            where = whereSearchable(where);
            where.and(2);
        }
        CloseableIterator<DatabasePlaceData> iterator = where.iterator();
        if (iterator == null) {
            return results;
        }
        try {
            while (iterator.hasNext()) {
                DatabasePlaceData item = iterator.next();
                String[] subs = item.getIndexStrings().split(",");
                for (String sub : subs) {
                    // Edit distance is at least the length gap, so longer or shorter entries are
                    // skipped before the costlier Levenshtein call: for query abcd, entry abxd
                    // (gap 0, distance 1) matches, while abcdefg (gap 3) is skipped.
                    if (Math.abs(sub.length() - query.length()) <= MAX_ERROR) {
                        if (StringUtils.calculateLevenshteinDistance(sub.toLowerCase(), query.toLowerCase()) <= MAX_ERROR) {
                            results.add(item);
                            // Stops at the first matching entry, so each place is added at most
                            // once.
                            break;
                        }
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor even when reading or matching throws.
            try {
                iterator.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        return results;
    }

    private Where whereSearchable(Where where) throws SQLException {
        return where.eq("searchable", true);
    }

    @Nullable
    public DatabasePlaceData findPlaceByCode(PlaceParams placeParams) {
        try {
            Where where = getDao().queryBuilder().where();
            whereEqualsCode(where, placeParams.getCode());
            whereTypeOneOf(where, placeParams.getType());
            if (placeParams.isOnlyInSearchable()) {
                whereSearchable(where);
                where.and(3);
            } else {
                where.and(2);
            }
            // Yields the first row that matches code, type and optional searchable, or null when
            // none does.
            return (DatabasePlaceData) where.queryForFirst();
        } catch (SQLException e) {
            Timber.e(e);
            return null;
        }
    }

    @Nullable
    public DatabasePlaceData findAirportByCityIata(String cityIata) {
        try {
            // Filters on city_code alone, with no type filter, and returns the first such row.
            return getDao().queryBuilder().where().eq("city_code", cityIata).queryForFirst();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return null;
    }
}
