/*
 * Records which gate keys were used on the current day and keeps only that day's rows in the
 * table. It answers whether a given key is being used for the first time today.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.GateUsageData;
import ru.cyvatix.utils.Log;

public class GatesUsageHistoryDatabaseModel extends CommonDatabaseModel<GateUsageData, Long> {

    public GatesUsageHistoryDatabaseModel(OrmLiteSqliteOpenHelper helper) throws DatabaseException {
        super(helper, GateUsageData.class);
    }

    public boolean isGateUsedFirstTimeToday(String gateKey) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // The day is the device's local date formatted as yyyyMMdd and parsed into an eight-digit
        // int, which is the value stored in and queried from the date column.
        int dateInt = Integer.valueOf(dateFormat.format(date));
        List<GateUsageData> gatesUsageForTheDay = new ArrayList<>();
        try {
            gatesUsageForTheDay = getDao().queryBuilder().where().eq("date", dateInt).query();
        } catch (SQLException e) {
            Log.e("OLOLO", e.toString());
        }

        // если таблица возвращает 0 элементов сегодня, то удаляем все старые записи
        if (gatesUsageForTheDay.size() == 0) {
            removeAllEnries();
        }
        // метод проверяет взаимодействует ли пользователь с определенным гейтом сегодня впервые
        if (gatesUsageForTheDay.size() == 0 || (gatesUsageForTheDay.size() != 0 && !isGateInList(gatesUsageForTheDay, gateKey))) {
            try {
                add(new GateUsageData(dateInt, gateKey));
            } catch (DatabaseException e) {
                Log.e("OLOLO", e.toString());
            }
            // Returns true even when storing the row failed, so the next call may report a first
            // use again.
            return true;

        } else {
            return false;
        }
    }

    private boolean isGateInList(List<GateUsageData> gatesUsageForTheDay, String gateKey) {
        // Scans linearly, comparing gate keys with equals, and stops at the first match.
        for (int i = 0; i < gatesUsageForTheDay.size(); i++) {
            if (gatesUsageForTheDay.get(i).getGateKey().equals(gateKey)) {
                return true;
            }
        }
        return false;
    }

    private void removeAllEnries() {
        List<GateUsageData> usageHistoryAllPeriod = null;
        try {
            usageHistoryAllPeriod = getAll();
        } catch (DatabaseException e) {
            Log.e("OLOLO", e.toString());
        }
        Set<Long> removeIds = new HashSet<>();
        // Collects every row's id into one deleteIds call; nothing happens when the table is empty
        // or reading it failed.
        if (null != usageHistoryAllPeriod && usageHistoryAllPeriod.size() > 0) {
            for (int i = 0; i < usageHistoryAllPeriod.size(); i++) {
                removeIds.add(usageHistoryAllPeriod.get(i).getId());
            }
            try {
                deleteIds(removeIds);
            } catch (DatabaseException e) {
                Log.e("OLOLO", e.toString());
            }
        }
    }
}
