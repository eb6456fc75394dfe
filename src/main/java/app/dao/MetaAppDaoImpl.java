/*
 * Implements the MetaAppDao interface on a Room database for the meta_app table. Writes go through
 * adapter objects built once in the constructor. Reads acquire a pooled SQL statement, bind its
 * arguments and map the first cursor row into a MetaAppInfoEntity. The suspending methods wrap
 * their work in a Callable and pass it, with the caller's Continuation, to CoroutinesRoom.execute,
 * which resumes the caller with the Callable's result or its exception; updateActiveStatus is the
 * one blocking method and runs on the calling thread. The three suspending writes pass true as the
 * transaction flag and also open an explicit transaction, so each adapter call commits whole or
 * rolls back, while the reads pass false and, where mapped inline, close the cursor and release
 * the statement in finally.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.local.DatabaseConverters;
import com.meta.box.data.model.game.BlackLimit;
import com.meta.box.data.model.game.DeleteMetaAppInfo;
import com.meta.box.data.model.game.GameDetailInformation;
import com.meta.box.data.model.game.GameDetailTabInfo;
import com.meta.box.data.model.game.GameImageInfo;
import com.meta.box.data.model.game.GameVideoInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.game.UpdateMetaAppActiveStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and assigned during construction, so one instance stays bound to one
 * database and one set of adapters for its whole life; the fields are public, which lets helper
 * Callables built with this DAO reach them.
 */
public final class MetaAppDaoImpl implements MetaAppDao {
    /**
     * The AppDatabase from the constructor, held as a RoomDatabase; every transaction, statement
     * and cursor in this class goes through it.
     */
    public final RoomDatabase __db;
    /**
     * One DatabaseConverters per DAO, used by the inline mappers for the images, videos,
     * informations, tabs and black_limit_list columns; the imageUrls and tagIds columns use static
     * DatabaseConverters methods instead, so they do not touch this instance.
     */
    public final DatabaseConverters converters = new DatabaseConverters();
    /**
     * Built with this DAO and the database; insert calls its insert method on a MetaAppInfoEntity
     * inside a transaction.
     */
    public final MetaAppInsertAdapter __insertionAdapterOfMetaAppInfoEntity;
    /**
     * Built with only the database; deleteMetaApp passes it a DeleteMetaAppInfo through handle, so
     * a delete takes that type rather than a full MetaAppInfoEntity.
     */
    public final MetaAppDeleteAdapter __deleteAdapterOfDeleteMetaAppInfo;
    /**
     * Built with this DAO and the database; update passes it a full MetaAppInfoEntity through
     * handle.
     */
    public final MetaAppUpdateAdapter __updateAdapterOfMetaAppInfoEntity;
    /**
     * Called through handle with an UpdateMetaAppActiveStatus, and only from the blocking
     * updateActiveStatus, never from a coroutine path in this class.
     */
    public final MetaAppActiveStatusAdapter __preparedStmtOfUpdateActiveStatus;

    /**
     * Takes the concrete AppDatabase and stores it as a RoomDatabase; each adapter is created here
     * once and the same object is reused by every later call of its method.
     */
    public MetaAppDaoImpl(AppDatabase database) {
        this.__db = database;
        // Field initializers run before the constructor body, so converters is already set when
        // this DAO is handed to the insert adapter, but the delete, update and active-status
        // adapter fields assigned below are still null at that moment.
        this.__insertionAdapterOfMetaAppInfoEntity = new MetaAppInsertAdapter(this, database);
        this.__deleteAdapterOfDeleteMetaAppInfo = new MetaAppDeleteAdapter(database);
        this.__updateAdapterOfMetaAppInfoEntity = new MetaAppUpdateAdapter(this, database);
        this.__preparedStmtOfUpdateActiveStatus = new MetaAppActiveStatusAdapter(database);
    }

    /**
     * Suspends until the entity is written and resumes with Unit. The true flag tells
     * CoroutinesRoom.execute the Callable is transactional, and the Callable also brackets the
     * adapter call with its own begin and end, so the insert either commits or leaves the table
     * unchanged.
     */
    @Override
    public final Object insert(final MetaAppInfoEntity metaAppInfoEntity, Continuation<? super Unit> continuation) {
        // The anonymous Callable captures metaAppInfoEntity, which is why the parameter is final;
        // it runs whenever CoroutinesRoom.execute schedules it, not at this line.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction must precede the adapter call and endTransaction must sit in
                // finally: if insert throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the write back, and the exception then reaches the
                // suspended caller.
                MetaAppDaoImpl.this.__db.beginTransaction();
                try {
                    MetaAppDaoImpl.this.__insertionAdapterOfMetaAppInfoEntity.insert(metaAppInfoEntity);
                    // Reached only after the adapter returned normally; marking success here is
                    // what makes endTransaction commit instead of roll back.
                    MetaAppDaoImpl.this.__db.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin no-value result that resumes the caller once the
                    // transaction has been ended in finally.
                    return Unit.INSTANCE;
                } finally {
                    // Runs on every path, success or exception, so the transaction opened above is
                    // never left open on this thread.
                    MetaAppDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes rows described by a DeleteMetaAppInfo, with the same transaction pattern as insert:
     * the adapter's handle call commits only if it returns normally, and any exception rolls back
     * and propagates to the suspended caller.
     */
    @Override
    public final Object deleteMetaApp(final DeleteMetaAppInfo deleteMetaAppInfo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction keeps the delete atomic: without it a failure inside
                // handle would leave nothing to roll back and the caller would still get the
                // exception.
                MetaAppDaoImpl.this.__db.beginTransaction();
                try {
                    MetaAppDaoImpl.this.__deleteAdapterOfDeleteMetaAppInfo.handle(deleteMetaAppInfo);
                    // Only reached when handle did not throw; endTransaction below then commits
                    // the delete.
                    MetaAppDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MetaAppDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes a whole MetaAppInfoEntity through the update adapter inside a transaction and resumes
     * with Unit; a thrown exception rolls back and is delivered to the caller instead of Unit.
     */
    @Override
    public final Object update(final MetaAppInfoEntity metaAppInfoEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same ordering rule as insert: begin first, adapter call, success mark, then end
                // in finally, so a failed update never commits half-done.
                MetaAppDaoImpl.this.__db.beginTransaction();
                try {
                    MetaAppDaoImpl.this.__updateAdapterOfMetaAppInfoEntity.handle(metaAppInfoEntity);
                    // Marks the transaction as successful only after handle returned; skipping
                    // this line would make every update roll back.
                    MetaAppDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MetaAppDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The only blocking write here: it takes no Continuation and does not go through
     * CoroutinesRoom, so it runs on whichever thread calls it and holds that thread until the
     * transaction ends.
     */
    @Override
    public final void updateActiveStatus(UpdateMetaAppActiveStatus updateMetaAppActiveStatus) {
        // Room's guard for blocking calls made from a coroutine context that belongs to a
        // suspending transaction while not on that transaction's thread; in that case it throws
        // here, before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        // The transaction wraps the single handle call so it commits only when handle returns
        // without an exception.
        this.__db.beginTransaction();
        try {
            // The adapter applies the UpdateMetaAppActiveStatus to the table; an exception from it
            // skips setTransactionSuccessful and propagates directly to the caller, since there is
            // no coroutine to deliver it.
            this.__preparedStmtOfUpdateActiveStatus.handle(updateMetaAppActiveStatus);
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path: it commits after a successful handle and rolls
            // back otherwise.
            this.__db.endTransaction();
        }
    }

    /**
     * Finds a meta_app row whose packageName equals str and whose installEnvStatus equals str2,
     * and resumes with it mapped to a MetaAppInfoEntity, or with null when no row matches. There
     * is no ORDER BY, so if several rows match, SQLite decides which one LIMIT 1 returns.
     */
    @Override
    public final Object queryByPackageAndEnvStatus(String str, String str2, Continuation<? super MetaAppInfoEntity> continuation) {
        // acquire hands out a pooled statement sized for 2 arguments, matching the two ?
        // placeholders; it is captured by the Callable, which releases it in finally after the
        // read.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM meta_app WHERE packageName = ? AND installEnvStatus = ? LIMIT 1", 2);
        // Bind indexes start at 1. A null str is bound as SQL NULL, and since packageName = NULL
        // is never true in SQL, a null argument matches no row and the call resumes with null
        // rather than finding rows whose packageName is NULL.
        if (str == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, str);
        }
        // The same null rule applies to the second argument: a null str2 gives no match even for
        // rows whose installEnvStatus is NULL.
        if (str2 == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, str2);
        }
        // The signal is given to CoroutinesRoom.execute, which cancels it when the caller's
        // coroutine is cancelled.
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a plain read with no transaction; the Callable below does all cursor
        // work and mapping.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, new Callable<MetaAppInfoEntity>() {
            @Override
            public MetaAppInfoEntity call() throws Exception {
                // Runs the bound statement; maybeCopy is false, so the result stays a live cursor
                // rather than an in-memory copy, and it must be closed, which the finally block
                // does.
                Cursor cursorQuery = DBUtil.query(MetaAppDaoImpl.this.__db, roomSQLiteQuery, false, null);
                // Everything from the column lookups to the entity construction sits inside this
                // try so that a failure anywhere still closes the cursor and releases the
                // statement.
                try {
                    // Each of the 58 column positions is resolved by name once, before
                    // moveToFirst. getColumnIndexOrThrow throws when the SELECT * result lacks a
                    // name, so renaming or dropping any of these columns makes this read fail here
                    // even when no row matches.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packageName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "displayName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconUrl");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionCode");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileSize");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cdnUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "installEnvStatus");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "activeStatus");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "businessStatus");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "centralDirectorySHA1");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caCentralDirectorySHA1");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appDownCount");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "commentCount");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "rating");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "briefIntro");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "manufacturer");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "shareUserUuid");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "minUnpackVersion");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caFileSize");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ca");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gameFlag");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "apkUrl");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "na");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasOuterChain");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconHeadTag");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageUrls");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "images");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "videos");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "informations");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "regenerationMode");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateImplementation");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tabs");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "realNameAuthenticationMethod");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resType");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ageClass");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType2");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "na64");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileSize64");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "centralDirectorySHA164");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pcdnFlag");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pcdnFlag64");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "materialCode");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resTag");
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tagIds");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mainGameId");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "schemeGamePkg");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "schemeGameExpand");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resTag64");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionName64");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionCode64");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileOriginalName");
                    // black_limit_list is resolved last but read earlier, between contentType and
                    // na64, because the read order follows the entity constructor's argument
                    // order, not the lookup order.
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "black_limit_list");
                    // Stays null when the query returns no row; that null is the method's
                    // not-found result.
                    MetaAppInfoEntity metaAppInfoEntity = null;
                    // Will hold fileOriginalName; declared outside the if so it stays null unless
                    // a row exists and that column holds a value.
                    String string = null;
                    // Only the first row is mapped; moveToFirst returns false on an empty result,
                    // which skips all reads and leaves the entity null.
                    if (cursorQuery.moveToFirst()) {
                        // id and the other primitive columns are read without isNull; Android
                        // cursors return 0 for a NULL in numeric getters, so a NULL
                        // appVersionCode, fileSize or updateTime reaches the entity as 0, not as a
                        // missing value.
                        long j = cursorQuery.getLong(columnIndexOrThrow);
                        // Text columns are guarded with isNull so that SQL NULL becomes Java null
                        // instead of whatever getString would give; every String local below
                        // follows this pattern.
                        String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string5 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String string6 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        long j2 = cursorQuery.getLong(columnIndexOrThrow7);
                        long j3 = cursorQuery.getLong(columnIndexOrThrow8);
                        String string7 = cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9);
                        long j4 = cursorQuery.getLong(columnIndexOrThrow10);
                        String string8 = cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11);
                        String string9 = cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12);
                        String string10 = cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13);
                        String string11 = cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14);
                        String string12 = cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15);
                        long j5 = cursorQuery.getLong(columnIndexOrThrow16);
                        long j6 = cursorQuery.getLong(columnIndexOrThrow17);
                        // rating is the only floating-point column, read as a double; a NULL
                        // rating reads as 0.0.
                        double d = cursorQuery.getDouble(columnIndexOrThrow18);
                        String string13 = cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19);
                        String string14 = cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20);
                        String string15 = cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21);
                        int i = cursorQuery.getInt(columnIndexOrThrow22);
                        long j7 = cursorQuery.getLong(columnIndexOrThrow23);
                        String string16 = cursorQuery.isNull(columnIndexOrThrow24) ? null : cursorQuery.getString(columnIndexOrThrow24);
                        long j8 = cursorQuery.getLong(columnIndexOrThrow25);
                        String string17 = cursorQuery.isNull(columnIndexOrThrow26) ? null : cursorQuery.getString(columnIndexOrThrow26);
                        String string18 = cursorQuery.isNull(columnIndexOrThrow27) ? null : cursorQuery.getString(columnIndexOrThrow27);
                        // hasOuterChain is stored as an integer: any nonzero value maps to true,
                        // so 1 or 2 give true while 0 or a NULL (read as 0) give false.
                        boolean z = cursorQuery.getInt(columnIndexOrThrow28) != 0;
                        String string19 = cursorQuery.isNull(columnIndexOrThrow29) ? null : cursorQuery.getString(columnIndexOrThrow29);
                        // imageUrls is stored as text and decoded by the static decodeStringList;
                        // a NULL column passes null to the decoder, so whatever it returns for
                        // null is what the entity receives.
                        ArrayList<String> arrayListDecodeStringList = DatabaseConverters.decodeStringList(cursorQuery.isNull(columnIndexOrThrow30) ? null : cursorQuery.getString(columnIndexOrThrow30));
                        // images, videos and informations are each stored as one text column and
                        // decoded by the shared converters instance into typed lists; a NULL
                        // column hands null to its converter.
                        List<GameImageInfo> listImageInfoListFromString = MetaAppDaoImpl.this.converters.imageInfoListFromString(cursorQuery.isNull(columnIndexOrThrow31) ? null : cursorQuery.getString(columnIndexOrThrow31));
                        List<GameVideoInfo> listVideoInfoListFromString = MetaAppDaoImpl.this.converters.videoInfoListFromString(cursorQuery.isNull(columnIndexOrThrow32) ? null : cursorQuery.getString(columnIndexOrThrow32));
                        List<GameDetailInformation> listDetailInfoListFromString = MetaAppDaoImpl.this.converters.detailInfoListFromString(cursorQuery.isNull(columnIndexOrThrow33) ? null : cursorQuery.getString(columnIndexOrThrow33));
                        String string20 = cursorQuery.isNull(columnIndexOrThrow34) ? null : cursorQuery.getString(columnIndexOrThrow34);
                        String string21 = cursorQuery.isNull(columnIndexOrThrow35) ? null : cursorQuery.getString(columnIndexOrThrow35);
                        String string22 = cursorQuery.isNull(columnIndexOrThrow36) ? null : cursorQuery.getString(columnIndexOrThrow36);
                        // tabs is decoded the same way into GameDetailTabInfo items, read between
                        // updateImplementation and realNameAuthenticationMethod to match the
                        // constructor order.
                        List<GameDetailTabInfo> listTabInfoListFromString = MetaAppDaoImpl.this.converters.tabInfoListFromString(cursorQuery.isNull(columnIndexOrThrow37) ? null : cursorQuery.getString(columnIndexOrThrow37));
                        String string23 = cursorQuery.isNull(columnIndexOrThrow38) ? null : cursorQuery.getString(columnIndexOrThrow38);
                        String string24 = cursorQuery.isNull(columnIndexOrThrow39) ? null : cursorQuery.getString(columnIndexOrThrow39);
                        String string25 = cursorQuery.isNull(columnIndexOrThrow40) ? null : cursorQuery.getString(columnIndexOrThrow40);
                        String string26 = cursorQuery.isNull(columnIndexOrThrow41) ? null : cursorQuery.getString(columnIndexOrThrow41);
                        String string27 = cursorQuery.isNull(columnIndexOrThrow42) ? null : cursorQuery.getString(columnIndexOrThrow42);
                        // A BlackLimit is built only when black_limit_list is not NULL, wrapping
                        // the items that blackItemsFromString decodes; a NULL column yields a null
                        // BlackLimit rather than one holding an empty item list.
                        BlackLimit blackLimit = !cursorQuery.isNull(columnIndexOrThrow58) ? new BlackLimit(MetaAppDaoImpl.this.converters.blackItemsFromString(cursorQuery.isNull(columnIndexOrThrow58) ? null : cursorQuery.getString(columnIndexOrThrow58))) : null;
                        String string28 = cursorQuery.isNull(columnIndexOrThrow43) ? null : cursorQuery.getString(columnIndexOrThrow43);
                        // fileSize64 is read as a long without a null check, so a NULL arrives as
                        // 0 just as for fileSize.
                        long j9 = cursorQuery.getLong(columnIndexOrThrow44);
                        String string29 = cursorQuery.isNull(columnIndexOrThrow45) ? null : cursorQuery.getString(columnIndexOrThrow45);
                        // pcdnFlag and pcdnFlag64 are read as ints; a NULL in either column
                        // arrives as 0.
                        int i2 = cursorQuery.getInt(columnIndexOrThrow46);
                        int i3 = cursorQuery.getInt(columnIndexOrThrow47);
                        String string30 = cursorQuery.isNull(columnIndexOrThrow48) ? null : cursorQuery.getString(columnIndexOrThrow48);
                        String string31 = cursorQuery.isNull(columnIndexOrThrow49) ? null : cursorQuery.getString(columnIndexOrThrow49);
                        // tagIds is decoded by the static decodeIntSet into a HashSet, so the
                        // entity never sees the same id twice, even if the stored text repeats
                        // one.
                        HashSet<Integer> setDecodeIntSet = DatabaseConverters.decodeIntSet(cursorQuery.isNull(columnIndexOrThrow50) ? null : cursorQuery.getString(columnIndexOrThrow50));
                        // mainGameId is read as a long, with NULL arriving as 0.
                        long j10 = cursorQuery.getLong(columnIndexOrThrow51);
                        String string32 = cursorQuery.isNull(columnIndexOrThrow52) ? null : cursorQuery.getString(columnIndexOrThrow52);
                        String string33 = cursorQuery.isNull(columnIndexOrThrow53) ? null : cursorQuery.getString(columnIndexOrThrow53);
                        String string34 = cursorQuery.isNull(columnIndexOrThrow54) ? null : cursorQuery.getString(columnIndexOrThrow54);
                        String string35 = cursorQuery.isNull(columnIndexOrThrow55) ? null : cursorQuery.getString(columnIndexOrThrow55);
                        long j11 = cursorQuery.getLong(columnIndexOrThrow56);
                        // fileOriginalName is copied into the outer variable only when non-NULL;
                        // otherwise it keeps its initial null.
                        if (!cursorQuery.isNull(columnIndexOrThrow57)) {
                            string = cursorQuery.getString(columnIndexOrThrow57);
                        }
                        // Arguments are positional and must follow MetaAppInfoEntity's constructor
                        // order exactly; many neighbours share a type, such as j2 for
                        // appVersionCode and j3 for fileSize, so swapping two of them would still
                        // compile but store values in the wrong fields.
                        metaAppInfoEntity = new MetaAppInfoEntity(j, string2, string3, string4, string5, string6, j2, j3, string7, j4, string8, string9, string10, string11, string12, j5, j6, d, string13, string14, string15, i, j7, string16, j8, string17, string18, z, string19, arrayListDecodeStringList, listImageInfoListFromString, listVideoInfoListFromString, listDetailInfoListFromString, string20, string21, string22, listTabInfoListFromString, string23, string24, string25, string26, string27, blackLimit, string28, j9, string29, i2, i3, string30, string31, setDecodeIntSet, j10, string32, string33, string34, string35, j11, string);
                    }
                    // Returns null for no match or the mapped entity; CoroutinesRoom.execute
                    // resumes the caller with this value.
                    return metaAppInfoEntity;
                } finally {
                    // Runs after the return value is computed or after any exception: the cursor
                    // is closed first, then the statement goes back to Room's pool, so neither
                    // leaks on a failed column lookup or converter call.
                    cursorQuery.close();
                    // After release the statement object may be reused by another query, so
                    // nothing may touch roomSQLiteQuery past this line.
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs the same SQL, the same bindings and the same row mapping as queryByPackageAndEnvStatus,
     * so for equal arguments both resume with equal results; any change to the meta_app columns
     * has to be made here, there and in queryById alike.
     */
    @Override
    public final Object queryByPackageAndEnvStatusAlt(String str, String str2, Continuation<? super MetaAppInfoEntity> continuation) {
        // Pooled statement with the same two placeholders; released in the Callable's finally
        // block once the read is done.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM meta_app WHERE packageName = ? AND installEnvStatus = ? LIMIT 1", 2);
        // A null argument is bound as NULL and so matches no row, giving a null result just as in
        // queryByPackageAndEnvStatus.
        if (str == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, str);
        }
        if (str2 == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, str2);
        }
        // Cancelled by CoroutinesRoom.execute when the calling coroutine is cancelled.
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, new Callable<MetaAppInfoEntity>() {
            @Override
            public MetaAppInfoEntity call() throws Exception {
                // Live cursor over the bound statement, closed in finally below.
                Cursor cursorQuery = DBUtil.query(MetaAppDaoImpl.this.__db, roomSQLiteQuery, false, null);
                try {
                    // Column positions are resolved by name before reading any row, so a missing
                    // column throws here even if nothing matches.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packageName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "displayName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconUrl");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionCode");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileSize");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cdnUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "installEnvStatus");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "activeStatus");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "businessStatus");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "centralDirectorySHA1");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caCentralDirectorySHA1");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appDownCount");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "commentCount");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "rating");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "briefIntro");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "manufacturer");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "shareUserUuid");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "minUnpackVersion");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caFileSize");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ca");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gameFlag");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "apkUrl");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "na");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasOuterChain");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconHeadTag");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageUrls");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "images");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "videos");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "informations");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "regenerationMode");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateImplementation");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tabs");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "realNameAuthenticationMethod");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resType");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ageClass");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType2");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "na64");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileSize64");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "centralDirectorySHA164");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pcdnFlag");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pcdnFlag64");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "materialCode");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resTag");
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tagIds");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mainGameId");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "schemeGamePkg");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "schemeGameExpand");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resTag64");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionName64");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionCode64");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileOriginalName");
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "black_limit_list");
                    // The not-found result: stays null unless moveToFirst finds a row.
                    MetaAppInfoEntity metaAppInfoEntity = null;
                    String string = null;
                    // Only the first row is mapped, as in the other by-package query.
                    if (cursorQuery.moveToFirst()) {
                        long j = cursorQuery.getLong(columnIndexOrThrow);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string5 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String string6 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        long j2 = cursorQuery.getLong(columnIndexOrThrow7);
                        long j3 = cursorQuery.getLong(columnIndexOrThrow8);
                        String string7 = cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9);
                        long j4 = cursorQuery.getLong(columnIndexOrThrow10);
                        String string8 = cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11);
                        String string9 = cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12);
                        String string10 = cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13);
                        String string11 = cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14);
                        String string12 = cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15);
                        long j5 = cursorQuery.getLong(columnIndexOrThrow16);
                        long j6 = cursorQuery.getLong(columnIndexOrThrow17);
                        double d = cursorQuery.getDouble(columnIndexOrThrow18);
                        String string13 = cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19);
                        String string14 = cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20);
                        String string15 = cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21);
                        int i = cursorQuery.getInt(columnIndexOrThrow22);
                        long j7 = cursorQuery.getLong(columnIndexOrThrow23);
                        String string16 = cursorQuery.isNull(columnIndexOrThrow24) ? null : cursorQuery.getString(columnIndexOrThrow24);
                        long j8 = cursorQuery.getLong(columnIndexOrThrow25);
                        String string17 = cursorQuery.isNull(columnIndexOrThrow26) ? null : cursorQuery.getString(columnIndexOrThrow26);
                        String string18 = cursorQuery.isNull(columnIndexOrThrow27) ? null : cursorQuery.getString(columnIndexOrThrow27);
                        // Nonzero means true; 0 or NULL gives false.
                        boolean z = cursorQuery.getInt(columnIndexOrThrow28) != 0;
                        String string19 = cursorQuery.isNull(columnIndexOrThrow29) ? null : cursorQuery.getString(columnIndexOrThrow29);
                        ArrayList<String> arrayListDecodeStringList = DatabaseConverters.decodeStringList(cursorQuery.isNull(columnIndexOrThrow30) ? null : cursorQuery.getString(columnIndexOrThrow30));
                        List<GameImageInfo> listImageInfoListFromString = MetaAppDaoImpl.this.converters.imageInfoListFromString(cursorQuery.isNull(columnIndexOrThrow31) ? null : cursorQuery.getString(columnIndexOrThrow31));
                        List<GameVideoInfo> listVideoInfoListFromString = MetaAppDaoImpl.this.converters.videoInfoListFromString(cursorQuery.isNull(columnIndexOrThrow32) ? null : cursorQuery.getString(columnIndexOrThrow32));
                        List<GameDetailInformation> listDetailInfoListFromString = MetaAppDaoImpl.this.converters.detailInfoListFromString(cursorQuery.isNull(columnIndexOrThrow33) ? null : cursorQuery.getString(columnIndexOrThrow33));
                        String string20 = cursorQuery.isNull(columnIndexOrThrow34) ? null : cursorQuery.getString(columnIndexOrThrow34);
                        String string21 = cursorQuery.isNull(columnIndexOrThrow35) ? null : cursorQuery.getString(columnIndexOrThrow35);
                        String string22 = cursorQuery.isNull(columnIndexOrThrow36) ? null : cursorQuery.getString(columnIndexOrThrow36);
                        List<GameDetailTabInfo> listTabInfoListFromString = MetaAppDaoImpl.this.converters.tabInfoListFromString(cursorQuery.isNull(columnIndexOrThrow37) ? null : cursorQuery.getString(columnIndexOrThrow37));
                        String string23 = cursorQuery.isNull(columnIndexOrThrow38) ? null : cursorQuery.getString(columnIndexOrThrow38);
                        String string24 = cursorQuery.isNull(columnIndexOrThrow39) ? null : cursorQuery.getString(columnIndexOrThrow39);
                        String string25 = cursorQuery.isNull(columnIndexOrThrow40) ? null : cursorQuery.getString(columnIndexOrThrow40);
                        String string26 = cursorQuery.isNull(columnIndexOrThrow41) ? null : cursorQuery.getString(columnIndexOrThrow41);
                        String string27 = cursorQuery.isNull(columnIndexOrThrow42) ? null : cursorQuery.getString(columnIndexOrThrow42);
                        // A NULL black_limit_list gives a null BlackLimit; otherwise the decoded
                        // items are wrapped in a new BlackLimit.
                        BlackLimit blackLimit = !cursorQuery.isNull(columnIndexOrThrow58) ? new BlackLimit(MetaAppDaoImpl.this.converters.blackItemsFromString(cursorQuery.isNull(columnIndexOrThrow58) ? null : cursorQuery.getString(columnIndexOrThrow58))) : null;
                        String string28 = cursorQuery.isNull(columnIndexOrThrow43) ? null : cursorQuery.getString(columnIndexOrThrow43);
                        long j9 = cursorQuery.getLong(columnIndexOrThrow44);
                        String string29 = cursorQuery.isNull(columnIndexOrThrow45) ? null : cursorQuery.getString(columnIndexOrThrow45);
                        int i2 = cursorQuery.getInt(columnIndexOrThrow46);
                        int i3 = cursorQuery.getInt(columnIndexOrThrow47);
                        String string30 = cursorQuery.isNull(columnIndexOrThrow48) ? null : cursorQuery.getString(columnIndexOrThrow48);
                        String string31 = cursorQuery.isNull(columnIndexOrThrow49) ? null : cursorQuery.getString(columnIndexOrThrow49);
                        // Decoded into a HashSet, so repeated ids in the stored text collapse into
                        // one entry.
                        HashSet<Integer> setDecodeIntSet = DatabaseConverters.decodeIntSet(cursorQuery.isNull(columnIndexOrThrow50) ? null : cursorQuery.getString(columnIndexOrThrow50));
                        long j10 = cursorQuery.getLong(columnIndexOrThrow51);
                        String string32 = cursorQuery.isNull(columnIndexOrThrow52) ? null : cursorQuery.getString(columnIndexOrThrow52);
                        String string33 = cursorQuery.isNull(columnIndexOrThrow53) ? null : cursorQuery.getString(columnIndexOrThrow53);
                        String string34 = cursorQuery.isNull(columnIndexOrThrow54) ? null : cursorQuery.getString(columnIndexOrThrow54);
                        String string35 = cursorQuery.isNull(columnIndexOrThrow55) ? null : cursorQuery.getString(columnIndexOrThrow55);
                        long j11 = cursorQuery.getLong(columnIndexOrThrow56);
                        if (!cursorQuery.isNull(columnIndexOrThrow57)) {
                            string = cursorQuery.getString(columnIndexOrThrow57);
                        }
                        // Same positional argument list as in queryByPackageAndEnvStatus; the
                        // order must stay in step with MetaAppInfoEntity's constructor.
                        metaAppInfoEntity = new MetaAppInfoEntity(j, string2, string3, string4, string5, string6, j2, j3, string7, j4, string8, string9, string10, string11, string12, j5, j6, d, string13, string14, string15, i, j7, string16, j8, string17, string18, z, string19, arrayListDecodeStringList, listImageInfoListFromString, listVideoInfoListFromString, listDetailInfoListFromString, string20, string21, string22, listTabInfoListFromString, string23, string24, string25, string26, string27, blackLimit, string28, j9, string29, i2, i3, string30, string31, setDecodeIntSet, j10, string32, string33, string34, string35, j11, string);
                    }
                    return metaAppInfoEntity;
                } finally {
                    // Closes the cursor and then returns the statement to the pool on every path,
                    // including a throwing converter.
                    cursorQuery.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row by package name. AppInfoQuery maps the row and handles the
     * cursor, and it receives the bound statement.
     */
    @Override
    public final Object queryByPackageName(String str, Continuation<? super MetaAppInfoEntity> continuation) {
        // Binds a single placeholder; with LIMIT 1 and no ORDER BY, SQLite picks which row returns
        // if several share the package name.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM meta_app WHERE packageName = ? LIMIT 1", 1);
        // Binding null gives packageName = NULL, which matches nothing, so a null package name
        // yields a null result rather than rows with a NULL packageName.
        if (str == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, str);
        }
        // Cancelled by CoroutinesRoom.execute if the caller's coroutine is cancelled.
        CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        // No cursor or finally block exists in this method, so neither closing nor releasing
        // happens here; passing this gives the Callable access to __db and converters through the
        // public fields.
        AppInfoQuery callable = new AppInfoQuery(this, roomSQLiteQuery);
        // false marks it as a non-transactional read, matching the inline queries.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, callable, continuation);
    }

    /**
     * Maps the first row whose id equals j, or resumes with null when none has that id. The SQL
     * has no LIMIT, but only the first row is read, so any further rows with the same id would be
     * ignored.
     */
    @Override
    public final Object queryById(long j, Continuation<? super MetaAppInfoEntity> continuation) {
        // One placeholder for the id; the statement is released in the Callable's finally block.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM meta_app WHERE id = ?", 1);
        // There is no null branch because a primitive long can never be null; any long value,
        // including 0 or a negative one, is bound as given.
        roomSQLiteQuery.bindLong(1, j);
        // CoroutinesRoom.execute cancels this signal when the caller's coroutine is cancelled.
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, new Callable<MetaAppInfoEntity>() {
            @Override
            public MetaAppInfoEntity call() throws Exception {
                // Live cursor over the query, closed in finally after mapping.
                Cursor cursorQuery = DBUtil.query(MetaAppDaoImpl.this.__db, roomSQLiteQuery, false, null);
                try {
                    // Resolved by name before moveToFirst, so a missing column throws here even
                    // when no row has the id.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packageName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "displayName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconUrl");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionCode");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileSize");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cdnUrl");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "installEnvStatus");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "activeStatus");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "businessStatus");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "centralDirectorySHA1");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caCentralDirectorySHA1");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appDownCount");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "commentCount");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "rating");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "briefIntro");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "manufacturer");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "shareUserUuid");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "minUnpackVersion");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "caFileSize");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ca");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gameFlag");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "apkUrl");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "na");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasOuterChain");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconHeadTag");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageUrls");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "images");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "videos");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "informations");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "regenerationMode");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateImplementation");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tabs");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "realNameAuthenticationMethod");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resType");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ageClass");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType2");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "na64");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileSize64");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "centralDirectorySHA164");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pcdnFlag");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pcdnFlag64");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "materialCode");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resTag");
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tagIds");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mainGameId");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "schemeGamePkg");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "schemeGameExpand");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resTag64");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionName64");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appVersionCode64");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "fileOriginalName");
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "black_limit_list");
                    // Stays null when no row has the requested id.
                    MetaAppInfoEntity metaAppInfoEntity = null;
                    String string = null;
                    // moveToFirst is false for an unknown id, which skips mapping and returns
                    // null.
                    if (cursorQuery.moveToFirst()) {
                        // The parameter already uses j, so the row's id goes into j2 and every
                        // later long local is shifted by one compared with the two package-name
                        // mappers; the constructor call below uses these shifted names.
                        long j2 = cursorQuery.getLong(columnIndexOrThrow);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string5 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String string6 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        long j3 = cursorQuery.getLong(columnIndexOrThrow7);
                        long j4 = cursorQuery.getLong(columnIndexOrThrow8);
                        String string7 = cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9);
                        long j5 = cursorQuery.getLong(columnIndexOrThrow10);
                        String string8 = cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11);
                        String string9 = cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12);
                        String string10 = cursorQuery.isNull(columnIndexOrThrow13) ? null : cursorQuery.getString(columnIndexOrThrow13);
                        String string11 = cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14);
                        String string12 = cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15);
                        long j6 = cursorQuery.getLong(columnIndexOrThrow16);
                        long j7 = cursorQuery.getLong(columnIndexOrThrow17);
                        double d = cursorQuery.getDouble(columnIndexOrThrow18);
                        String string13 = cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19);
                        String string14 = cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20);
                        String string15 = cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21);
                        int i = cursorQuery.getInt(columnIndexOrThrow22);
                        long j8 = cursorQuery.getLong(columnIndexOrThrow23);
                        String string16 = cursorQuery.isNull(columnIndexOrThrow24) ? null : cursorQuery.getString(columnIndexOrThrow24);
                        long j9 = cursorQuery.getLong(columnIndexOrThrow25);
                        String string17 = cursorQuery.isNull(columnIndexOrThrow26) ? null : cursorQuery.getString(columnIndexOrThrow26);
                        String string18 = cursorQuery.isNull(columnIndexOrThrow27) ? null : cursorQuery.getString(columnIndexOrThrow27);
                        // Nonzero stored value maps to true, 0 or NULL to false.
                        boolean z = cursorQuery.getInt(columnIndexOrThrow28) != 0;
                        String string19 = cursorQuery.isNull(columnIndexOrThrow29) ? null : cursorQuery.getString(columnIndexOrThrow29);
                        ArrayList<String> arrayListDecodeStringList = DatabaseConverters.decodeStringList(cursorQuery.isNull(columnIndexOrThrow30) ? null : cursorQuery.getString(columnIndexOrThrow30));
                        List<GameImageInfo> listImageInfoListFromString = MetaAppDaoImpl.this.converters.imageInfoListFromString(cursorQuery.isNull(columnIndexOrThrow31) ? null : cursorQuery.getString(columnIndexOrThrow31));
                        List<GameVideoInfo> listVideoInfoListFromString = MetaAppDaoImpl.this.converters.videoInfoListFromString(cursorQuery.isNull(columnIndexOrThrow32) ? null : cursorQuery.getString(columnIndexOrThrow32));
                        List<GameDetailInformation> listDetailInfoListFromString = MetaAppDaoImpl.this.converters.detailInfoListFromString(cursorQuery.isNull(columnIndexOrThrow33) ? null : cursorQuery.getString(columnIndexOrThrow33));
                        String string20 = cursorQuery.isNull(columnIndexOrThrow34) ? null : cursorQuery.getString(columnIndexOrThrow34);
                        String string21 = cursorQuery.isNull(columnIndexOrThrow35) ? null : cursorQuery.getString(columnIndexOrThrow35);
                        String string22 = cursorQuery.isNull(columnIndexOrThrow36) ? null : cursorQuery.getString(columnIndexOrThrow36);
                        List<GameDetailTabInfo> listTabInfoListFromString = MetaAppDaoImpl.this.converters.tabInfoListFromString(cursorQuery.isNull(columnIndexOrThrow37) ? null : cursorQuery.getString(columnIndexOrThrow37));
                        String string23 = cursorQuery.isNull(columnIndexOrThrow38) ? null : cursorQuery.getString(columnIndexOrThrow38);
                        String string24 = cursorQuery.isNull(columnIndexOrThrow39) ? null : cursorQuery.getString(columnIndexOrThrow39);
                        String string25 = cursorQuery.isNull(columnIndexOrThrow40) ? null : cursorQuery.getString(columnIndexOrThrow40);
                        String string26 = cursorQuery.isNull(columnIndexOrThrow41) ? null : cursorQuery.getString(columnIndexOrThrow41);
                        String string27 = cursorQuery.isNull(columnIndexOrThrow42) ? null : cursorQuery.getString(columnIndexOrThrow42);
                        // Built only for a non-NULL black_limit_list; otherwise the entity gets a
                        // null BlackLimit.
                        BlackLimit blackLimit = !cursorQuery.isNull(columnIndexOrThrow58) ? new BlackLimit(MetaAppDaoImpl.this.converters.blackItemsFromString(cursorQuery.isNull(columnIndexOrThrow58) ? null : cursorQuery.getString(columnIndexOrThrow58))) : null;
                        String string28 = cursorQuery.isNull(columnIndexOrThrow43) ? null : cursorQuery.getString(columnIndexOrThrow43);
                        long j10 = cursorQuery.getLong(columnIndexOrThrow44);
                        String string29 = cursorQuery.isNull(columnIndexOrThrow45) ? null : cursorQuery.getString(columnIndexOrThrow45);
                        int i2 = cursorQuery.getInt(columnIndexOrThrow46);
                        int i3 = cursorQuery.getInt(columnIndexOrThrow47);
                        String string30 = cursorQuery.isNull(columnIndexOrThrow48) ? null : cursorQuery.getString(columnIndexOrThrow48);
                        String string31 = cursorQuery.isNull(columnIndexOrThrow49) ? null : cursorQuery.getString(columnIndexOrThrow49);
                        // A HashSet, so the entity never sees a repeated tag id.
                        HashSet<Integer> setDecodeIntSet = DatabaseConverters.decodeIntSet(cursorQuery.isNull(columnIndexOrThrow50) ? null : cursorQuery.getString(columnIndexOrThrow50));
                        long j11 = cursorQuery.getLong(columnIndexOrThrow51);
                        String string32 = cursorQuery.isNull(columnIndexOrThrow52) ? null : cursorQuery.getString(columnIndexOrThrow52);
                        String string33 = cursorQuery.isNull(columnIndexOrThrow53) ? null : cursorQuery.getString(columnIndexOrThrow53);
                        String string34 = cursorQuery.isNull(columnIndexOrThrow54) ? null : cursorQuery.getString(columnIndexOrThrow54);
                        String string35 = cursorQuery.isNull(columnIndexOrThrow55) ? null : cursorQuery.getString(columnIndexOrThrow55);
                        long j12 = cursorQuery.getLong(columnIndexOrThrow56);
                        if (!cursorQuery.isNull(columnIndexOrThrow57)) {
                            string = cursorQuery.getString(columnIndexOrThrow57);
                        }
                        // Positional arguments in MetaAppInfoEntity's constructor order, using the
                        // shifted long locals j2 through j12.
                        metaAppInfoEntity = new MetaAppInfoEntity(j2, string2, string3, string4, string5, string6, j3, j4, string7, j5, string8, string9, string10, string11, string12, j6, j7, d, string13, string14, string15, i, j8, string16, j9, string17, string18, z, string19, arrayListDecodeStringList, listImageInfoListFromString, listVideoInfoListFromString, listDetailInfoListFromString, string20, string21, string22, listTabInfoListFromString, string23, string24, string25, string26, string27, blackLimit, string28, j10, string29, i2, i3, string30, string31, setDecodeIntSet, j11, string32, string33, string34, string35, j12, string);
                    }
                    // Null when the id was not found, else the mapped entity.
                    return metaAppInfoEntity;
                } finally {
                    // Cursor closed and statement released on every path, including a failed
                    // column lookup.
                    cursorQuery.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the smallest id in meta_app as a Long, or with null when the table is empty.
     */
    @Override
    public final Object queryMinId(Continuation<? super Long> continuation) {
        // Zero arguments, so nothing is bound before the query runs.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM meta_app", 0);
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        // A non-transactional read whose Callable reads the single aggregate column at index 0.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursorQuery = DBUtil.query(MetaAppDaoImpl.this.__db, roomSQLiteQuery, false, null);
                try {
                    // An aggregate without GROUP BY always yields one row, so moveToFirst succeeds
                    // even on an empty table; MIN(id) is then NULL, and the isNull check turns it
                    // into a null Long instead of 0. With ids 4, 9 and 12 the result is 4.
                    return (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) ? Long.valueOf(cursorQuery.getLong(0)) : null;
                } finally {
                    // Closes the cursor and releases the statement even if reading the column
                    // throws.
                    cursorQuery.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the largest id in meta_app as a Long, or with null when the table is empty.
     */
    @Override
    public final Object queryMaxId(Continuation<? super Long> continuation) {
        // No placeholders, so the pooled statement needs no binding.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM meta_app", 0);
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursorQuery = DBUtil.query(MetaAppDaoImpl.this.__db, roomSQLiteQuery, false, null);
                try {
                    // Same single-row rule as queryMinId: an empty table gives one row holding
                    // NULL, mapped to a null Long rather than 0. With ids 4, 9 and 12 the result
                    // is 12.
                    return (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) ? Long.valueOf(cursorQuery.getLong(0)) : null;
                } finally {
                    // Runs on every path so the statement returns to Room's pool.
                    cursorQuery.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts meta_app rows whose id equals j and hands the count to the suspended caller. In SQL,
     * COUNT over no matching rows is 0, never NULL, so an unknown id is reported as a count of
     * zero.
     */
    @Override
    public final Object countById(long j, Continuation<? super Integer> continuation) {
        // One placeholder for the id; the statement is passed on to the Callable below instead of
        // being released here.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM meta_app WHERE id = ?", 1);
        // A primitive long, so no null branch is needed, as in queryById.
        roomSQLiteQuery.bindLong(1, j);
        // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled.
        CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        // AppCountQuery reads the count and receives the bound statement.
        AppCountQuery callable = new AppCountQuery(this, roomSQLiteQuery);
        // false marks a non-transactional read; the Callable's result resumes the caller as an
        // Integer.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, callable, continuation);
    }
}
