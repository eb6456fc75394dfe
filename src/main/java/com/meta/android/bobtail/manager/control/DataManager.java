/*
 * Holds a singleton, built on the first getInstance call through its holder class, whose init call
 * prunes old ad records from the database.
 */
package com.meta.android.bobtail.manager.control;

import com.meta.android.bobtail.model.database.DbManager;

import java.util.Calendar;

public class DataManager {

    // Drops cached ad records older than two days.
    private void clearCache() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month ends, so on the 1st this gives the same clock time two
        // days earlier in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -2);
       DbManager.getInstance().getAdDao().deleteByTime(calendar.getTimeInMillis());
    }

    public void init() {
        clearCache();
    }

    private DataManager() {
    }

    public static class SingletonHolder {
        private static final DataManager INSTANCE = new DataManager();

        private SingletonHolder() {
        }
    }

    public static DataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
