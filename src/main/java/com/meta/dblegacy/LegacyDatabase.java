package com.meta.dblegacy;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.db.entity.AppInfoEntity;
import app.db.entity.PlayRecordEntity;
import app.db.entity.ScreenRecordVideoEntity;

import app.userdb.AppInfoDao;

/**
 * The database of earlier app versions ("meta_app_db"), opened only to merge its rows into
 * AppDatabase. LegacyDatabase_Impl holds the schema (version 17, which also has the
 * plugin_ad_event_record table).
 */
@Database(entities = {AppInfoEntity.class, PlayRecordEntity.class, ScreenRecordVideoEntity.class}, version = 17, exportSchema = false)
public abstract class LegacyDatabase extends RoomDatabase {
    public abstract AppInfoDao getDao();
}
