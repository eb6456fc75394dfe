/*
 * Room database that holds six entity tables and hands out one abstract DAO accessor per data
 * area. Room generates the implementation of each getter, and DatabaseConverters maps column types
 * that Room cannot store directly.
 */
package com.meta.box.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.meta.box.data.model.CacheEntity;
import com.meta.box.data.model.MetaRecentUgcGameEntity;
import com.meta.box.data.model.MetaSimpleUserEntity;
import com.meta.box.data.model.MyGameInfoEntity;
import com.meta.box.data.model.game.MetaAppInfoEntity;

import app.db.entity.LegacyUserInfoEntity;

import app.userdb.UserMetaDao;

import app.dao.CacheDao;
import app.dao.MetaAppDao;
import app.dao.MyGameDao;
import app.dao.RecentUgcGameDao;
import app.dao.SimpleUserDao;

/**
 * Changing any listed entity's columns means raising version 19. Because exportSchema is false, no
 * schema JSON is written for migration checks.
 */
@Database(entities = {LegacyUserInfoEntity.class, MetaAppInfoEntity.class, MyGameInfoEntity.class, MetaSimpleUserEntity.class, MetaRecentUgcGameEntity.class, CacheEntity.class}, version = 19, exportSchema = false)
@TypeConverters({DatabaseConverters.class})
public abstract class AppDatabase extends RoomDatabase {
    public abstract MetaAppDao getAppInfoDao();

    public abstract CacheDao getGameInfoDao();

    public abstract MyGameDao getSimpleUserDao();

    public abstract RecentUgcGameDao getRecentUgcGameDao();

    public abstract SimpleUserDao getCacheDao();

    public abstract UserMetaDao getMiscDao();
}
