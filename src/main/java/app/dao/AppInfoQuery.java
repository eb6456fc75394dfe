/*
 * Runs a prepared Room query for app info and turns the first result row into a MetaAppInfoEntity,
 * or returns null when the query yields no row. The owning DAO supplies both the database handle
 * and the shared DatabaseConverters instance, which turns stored text columns back into lists of
 * images, videos, detail information, tabs and black-list items. Because it is a Callable, it can
 * be handed to whatever executor or coroutine helper the DAO uses. call resolves every column
 * index first, then reads one row and builds the entity. Once the cursor is open, the finally
 * block closes it and releases the statement on every path.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meta.box.data.local.DatabaseConverters;
import com.meta.box.data.model.game.BlackItem;
import com.meta.box.data.model.game.BlackLimit;
import com.meta.box.data.model.game.GameDetailInformation;
import com.meta.box.data.model.game.GameDetailTabInfo;
import com.meta.box.data.model.game.GameImageInfo;
import com.meta.box.data.model.game.GameVideoInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance runs once: the statement it holds is released at the end of call, so every
 * execution needs a new instance with a freshly acquired statement.
 */
public final class AppInfoQuery implements Callable<MetaAppInfoEntity> {
    /**
     * The query to run; call binds nothing itself, so any parameters must already be bound before
     * call executes it.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies the database handle (__db) and the converters used for list-valued columns; both
     * are read from it at each call rather than copied into this object.
     */
    public final MetaAppDaoImpl dao;

    /**
     * Stores both references without checking them; nothing touches the database until call runs.
     */
    public AppInfoQuery(MetaAppDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Works in three phases: look up all column positions by name, read the first row field by
     * field, then construct the entity. A missing column makes getColumnIndexOrThrow throw before
     * any row is read, so a mismatch between query and expected columns fails at once instead of
     * returning a partly filled entity.
     */
    @Override
    public MetaAppInfoEntity call() throws Exception {
        // Taken once, so every list column in this row is decoded by the same converter instance.
        DatabaseConverters converters = this.dao.converters;
        MetaAppInfoEntity meta_app_info;
        // maybeCopy is false and no cancellation signal is passed, so the cursor reads the
        // database directly and nothing here can cancel the query midway.
        Cursor _query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Indices are resolved by column name, so the SELECT's column order does not matter;
            // only the names must match these strings exactly, including the snake_case
            // black_limit_list.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_query, "id");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_query, "packageName");
            int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_query, "appName");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_query, "displayName");
            int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_query, "iconUrl");
            int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_query, "appVersionName");
            int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_query, "appVersionCode");
            int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_query, "fileSize");
            int _cursorIndexOfCdnUrl = CursorUtil.getColumnIndexOrThrow(_query, "cdnUrl");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_query, "updateTime");
            int _cursorIndexOfInstallEnvStatus = CursorUtil.getColumnIndexOrThrow(_query, "installEnvStatus");
            int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_query, "activeStatus");
            int _cursorIndexOfBusinessStatus = CursorUtil.getColumnIndexOrThrow(_query, "businessStatus");
            int _cursorIndexOfCentralDirectorySHA1 = CursorUtil.getColumnIndexOrThrow(_query, "centralDirectorySHA1");
            int _cursorIndexOfCaCentralDirectorySHA1 = CursorUtil.getColumnIndexOrThrow(_query, "caCentralDirectorySHA1");
            int _cursorIndexOfAppDownCount = CursorUtil.getColumnIndexOrThrow(_query, "appDownCount");
            int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_query, "commentCount");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_query, "rating");
            int _cursorIndexOfBriefIntro = CursorUtil.getColumnIndexOrThrow(_query, "briefIntro");
            int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_query, "manufacturer");
            int _cursorIndexOfShareUserUuid = CursorUtil.getColumnIndexOrThrow(_query, "shareUserUuid");
            int _cursorIndexOfMinUnpackVersion = CursorUtil.getColumnIndexOrThrow(_query, "minUnpackVersion");
            int _cursorIndexOfCaFileSize = CursorUtil.getColumnIndexOrThrow(_query, "caFileSize");
            int _cursorIndexOfCa = CursorUtil.getColumnIndexOrThrow(_query, "ca");
            int _cursorIndexOfGameFlag = CursorUtil.getColumnIndexOrThrow(_query, "gameFlag");
            int _cursorIndexOfApkUrl = CursorUtil.getColumnIndexOrThrow(_query, "apkUrl");
            int _cursorIndexOfNa = CursorUtil.getColumnIndexOrThrow(_query, "na");
            int _cursorIndexOfHasOuterChain = CursorUtil.getColumnIndexOrThrow(_query, "hasOuterChain");
            int _cursorIndexOfIconHeadTag = CursorUtil.getColumnIndexOrThrow(_query, "iconHeadTag");
            int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_query, "imageUrls");
            int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_query, "images");
            int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_query, "videos");
            int _cursorIndexOfInformations = CursorUtil.getColumnIndexOrThrow(_query, "informations");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_query, "description");
            int _cursorIndexOfRegenerationMode = CursorUtil.getColumnIndexOrThrow(_query, "regenerationMode");
            int _cursorIndexOfUpdateImplementation = CursorUtil.getColumnIndexOrThrow(_query, "updateImplementation");
            int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_query, "tabs");
            int _cursorIndexOfRealNameAuthenticationMethod = CursorUtil.getColumnIndexOrThrow(_query, "realNameAuthenticationMethod");
            int _cursorIndexOfResType = CursorUtil.getColumnIndexOrThrow(_query, "resType");
            int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_query, "ageClass");
            int _cursorIndexOfContentType2 = CursorUtil.getColumnIndexOrThrow(_query, "contentType2");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_query, "contentType");
            int _cursorIndexOfNa64 = CursorUtil.getColumnIndexOrThrow(_query, "na64");
            int _cursorIndexOfFileSize64 = CursorUtil.getColumnIndexOrThrow(_query, "fileSize64");
            int _cursorIndexOfCentralDirectorySHA164 = CursorUtil.getColumnIndexOrThrow(_query, "centralDirectorySHA164");
            int _cursorIndexOfPcdnFlag = CursorUtil.getColumnIndexOrThrow(_query, "pcdnFlag");
            int _cursorIndexOfPcdnFlag64 = CursorUtil.getColumnIndexOrThrow(_query, "pcdnFlag64");
            int _cursorIndexOfMaterialCode = CursorUtil.getColumnIndexOrThrow(_query, "materialCode");
            int _cursorIndexOfResTag = CursorUtil.getColumnIndexOrThrow(_query, "resTag");
            int _cursorIndexOfTagIds = CursorUtil.getColumnIndexOrThrow(_query, "tagIds");
            int _cursorIndexOfMainGameId = CursorUtil.getColumnIndexOrThrow(_query, "mainGameId");
            int _cursorIndexOfSchemeGamePkg = CursorUtil.getColumnIndexOrThrow(_query, "schemeGamePkg");
            int _cursorIndexOfSchemeGameExpand = CursorUtil.getColumnIndexOrThrow(_query, "schemeGameExpand");
            int _cursorIndexOfResTag64 = CursorUtil.getColumnIndexOrThrow(_query, "resTag64");
            int _cursorIndexOfAppVersionName64 = CursorUtil.getColumnIndexOrThrow(_query, "appVersionName64");
            int _cursorIndexOfAppVersionCode64 = CursorUtil.getColumnIndexOrThrow(_query, "appVersionCode64");
            int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_query, "fileOriginalName");
            int _cursorIndexOfBlackLimitList = CursorUtil.getColumnIndexOrThrow(_query, "black_limit_list");
            // Only the first row is used: extra matching rows are ignored, and an empty result
            // leads to the null branch below.
            if (_query.moveToFirst()) {
                // Primitive columns such as id, counts, sizes and times are read without an isNull
                // check, so they never reach the entity as null; text columns go through the
                // isNull guard and keep SQL NULL as Java null.
                long id = _query.getLong(_cursorIndexOfId);
                String packageName = _query.isNull(_cursorIndexOfPackageName) ? null : _query.getString(_cursorIndexOfPackageName);
                String appName = _query.isNull(_cursorIndexOfAppName) ? null : _query.getString(_cursorIndexOfAppName);
                String displayName = _query.isNull(_cursorIndexOfDisplayName) ? null : _query.getString(_cursorIndexOfDisplayName);
                String iconUrl = _query.isNull(_cursorIndexOfIconUrl) ? null : _query.getString(_cursorIndexOfIconUrl);
                String appVersionName = _query.isNull(_cursorIndexOfAppVersionName) ? null : _query.getString(_cursorIndexOfAppVersionName);
                long appVersionCode = _query.getLong(_cursorIndexOfAppVersionCode);
                long fileSize = _query.getLong(_cursorIndexOfFileSize);
                String cdnUrl = _query.isNull(_cursorIndexOfCdnUrl) ? null : _query.getString(_cursorIndexOfCdnUrl);
                long updateTime = _query.getLong(_cursorIndexOfUpdateTime);
                String installEnvStatus = _query.isNull(_cursorIndexOfInstallEnvStatus) ? null : _query.getString(_cursorIndexOfInstallEnvStatus);
                String activeStatus = _query.isNull(_cursorIndexOfActiveStatus) ? null : _query.getString(_cursorIndexOfActiveStatus);
                String businessStatus = _query.isNull(_cursorIndexOfBusinessStatus) ? null : _query.getString(_cursorIndexOfBusinessStatus);
                String centralDirectorySHA1 = _query.isNull(_cursorIndexOfCentralDirectorySHA1) ? null : _query.getString(_cursorIndexOfCentralDirectorySHA1);
                String caCentralDirectorySHA1 = _query.isNull(_cursorIndexOfCaCentralDirectorySHA1) ? null : _query.getString(_cursorIndexOfCaCentralDirectorySHA1);
                long appDownCount = _query.getLong(_cursorIndexOfAppDownCount);
                long commentCount = _query.getLong(_cursorIndexOfCommentCount);
                // rating is the only floating-point column and is read as a double.
                double rating = _query.getDouble(_cursorIndexOfRating);
                String briefIntro = _query.isNull(_cursorIndexOfBriefIntro) ? null : _query.getString(_cursorIndexOfBriefIntro);
                String manufacturer = _query.isNull(_cursorIndexOfManufacturer) ? null : _query.getString(_cursorIndexOfManufacturer);
                String shareUserUuid = _query.isNull(_cursorIndexOfShareUserUuid) ? null : _query.getString(_cursorIndexOfShareUserUuid);
                // minUnpackVersion, pcdnFlag and pcdnFlag64 are read as ints; the other numeric
                // columns are read as longs.
                int minUnpackVersion = _query.getInt(_cursorIndexOfMinUnpackVersion);
                long caFileSize = _query.getLong(_cursorIndexOfCaFileSize);
                String ca = _query.isNull(_cursorIndexOfCa) ? null : _query.getString(_cursorIndexOfCa);
                long gameFlag = _query.getLong(_cursorIndexOfGameFlag);
                String apkUrl = _query.isNull(_cursorIndexOfApkUrl) ? null : _query.getString(_cursorIndexOfApkUrl);
                String na = _query.isNull(_cursorIndexOfNa) ? null : _query.getString(_cursorIndexOfNa);
                boolean hasOuterChain;
                // SQLite has no boolean type, so the flag is stored as an integer and any non-zero
                // value counts as true: 1 or 2 give true, and only 0 gives false.
                if (_query.getInt(_cursorIndexOfHasOuterChain) != 0) {
                    hasOuterChain = true;
                } else {
                    hasOuterChain = false;
                }
                String iconHeadTag = _query.isNull(_cursorIndexOfIconHeadTag) ? null : _query.getString(_cursorIndexOfIconHeadTag);
                String imageUrlsValue = _query.isNull(_cursorIndexOfImageUrls) ? null : _query.getString(_cursorIndexOfImageUrls);
                // imageUrls and tagIds are decoded by static helpers on DatabaseConverters, while
                // the richer lists below go through the converters instance; either kind receives
                // null when the column is NULL and decides itself what to return for it.
                ArrayList imageUrls = DatabaseConverters.decodeStringList(imageUrlsValue);
                // Each list column is fetched as text, or null, and handed straight to the
                // matching converter, which builds the typed list.
                List<GameImageInfo> images = converters.imageInfoListFromString(_query.isNull(_cursorIndexOfImages) ? null : _query.getString(_cursorIndexOfImages));
                List<GameVideoInfo> videos = converters.videoInfoListFromString(_query.isNull(_cursorIndexOfVideos) ? null : _query.getString(_cursorIndexOfVideos));
                List<GameDetailInformation> informations = converters.detailInfoListFromString(_query.isNull(_cursorIndexOfInformations) ? null : _query.getString(_cursorIndexOfInformations));
                String description = _query.isNull(_cursorIndexOfDescription) ? null : _query.getString(_cursorIndexOfDescription);
                String regenerationMode = _query.isNull(_cursorIndexOfRegenerationMode) ? null : _query.getString(_cursorIndexOfRegenerationMode);
                String updateImpl = _query.isNull(_cursorIndexOfUpdateImplementation) ? null : _query.getString(_cursorIndexOfUpdateImplementation);
                List<GameDetailTabInfo> tabs = converters.tabInfoListFromString(_query.isNull(_cursorIndexOfTabs) ? null : _query.getString(_cursorIndexOfTabs));
                String realNameAuthenticationMethod = _query.isNull(_cursorIndexOfRealNameAuthenticationMethod) ? null : _query.getString(_cursorIndexOfRealNameAuthenticationMethod);
                String resType = _query.isNull(_cursorIndexOfResType) ? null : _query.getString(_cursorIndexOfResType);
                String ageClass = _query.isNull(_cursorIndexOfAgeClass) ? null : _query.getString(_cursorIndexOfAgeClass);
                String contentType2 = _query.isNull(_cursorIndexOfContentType2) ? null : _query.getString(_cursorIndexOfContentType2);
                String contentType = _query.isNull(_cursorIndexOfContentType) ? null : _query.getString(_cursorIndexOfContentType);
                String na64 = _query.isNull(_cursorIndexOfNa64) ? null : _query.getString(_cursorIndexOfNa64);
                long fileSize64 = _query.getLong(_cursorIndexOfFileSize64);
                String centralDirectorySHA164 = _query.isNull(_cursorIndexOfCentralDirectorySHA164) ? null : _query.getString(_cursorIndexOfCentralDirectorySHA164);
                int pcdnFlag = _query.getInt(_cursorIndexOfPcdnFlag);
                int pcdnFlag64 = _query.getInt(_cursorIndexOfPcdnFlag64);
                String materialCode = _query.isNull(_cursorIndexOfMaterialCode) ? null : _query.getString(_cursorIndexOfMaterialCode);
                String resTag = _query.isNull(_cursorIndexOfResTag) ? null : _query.getString(_cursorIndexOfResTag);
                String tagIdsValue = _query.isNull(_cursorIndexOfTagIds) ? null : _query.getString(_cursorIndexOfTagIds);
                HashSet tagIds = DatabaseConverters.decodeIntSet(tagIdsValue);
                long mainGameId = _query.getLong(_cursorIndexOfMainGameId);
                String schemeGamePkg = _query.isNull(_cursorIndexOfSchemeGamePkg) ? null : _query.getString(_cursorIndexOfSchemeGamePkg);
                String schemeGameExpand = _query.isNull(_cursorIndexOfSchemeGameExpand) ? null : _query.getString(_cursorIndexOfSchemeGameExpand);
                String resTag64 = _query.isNull(_cursorIndexOfResTag64) ? null : _query.getString(_cursorIndexOfResTag64);
                String appVersionName64 = _query.isNull(_cursorIndexOfAppVersionName64) ? null : _query.getString(_cursorIndexOfAppVersionName64);
                long appVersionCode64 = _query.getLong(_cursorIndexOfAppVersionCode64);
                String fileOriginalName = _query.isNull(_cursorIndexOfFileOriginalName) ? null : _query.getString(_cursorIndexOfFileOriginalName);
                // The embedded black limit is only built when its column holds a value
                BlackLimit blackLimit;
                // A NULL column leaves blackLimit null rather than producing a BlackLimit around
                // an empty list, so code reading the entity must allow for a missing black limit.
                if (!_query.isNull(_cursorIndexOfBlackLimitList)) {
                    List<BlackItem> blackItems = converters.blackItemsFromString(_query.isNull(_cursorIndexOfBlackLimitList) ? null : _query.getString(_cursorIndexOfBlackLimitList));
                    // The decoded item list becomes the whole content of the BlackLimit embedded
                    // in the entity.
                    blackLimit = new BlackLimit(blackItems);
                } else {
                    blackLimit = null;
                }
                // Arguments follow the entity constructor's parameter order, not the order in
                // which the columns were read: blackLimit, read last, sits between contentType and
                // na64. Adding or moving a column means editing both the index lookup above and
                // this call at the matching position.
                meta_app_info = new MetaAppInfoEntity(id, packageName, appName, displayName, iconUrl, appVersionName, appVersionCode, fileSize, cdnUrl, updateTime, installEnvStatus, activeStatus, businessStatus, centralDirectorySHA1, caCentralDirectorySHA1, appDownCount, commentCount, rating, briefIntro, manufacturer, shareUserUuid, minUnpackVersion, caFileSize, ca, gameFlag, apkUrl, na, hasOuterChain, iconHeadTag, imageUrls, images, videos, informations, description, regenerationMode, updateImpl, tabs, realNameAuthenticationMethod, resType, ageClass, contentType2, contentType, blackLimit, na64, fileSize64, centralDirectorySHA164, pcdnFlag, pcdnFlag64, materialCode, resTag, tagIds, mainGameId, schemeGamePkg, schemeGameExpand, resTag64, appVersionName64, appVersionCode64, fileOriginalName);
            } else {
                // With no row the caller receives null rather than an exception, so a lookup for
                // an absent app is an ordinary outcome.
                meta_app_info = null;
            }
            return meta_app_info;
        } finally {
            // Runs after a normal return and after any exception thrown once the cursor opened,
            // including a converter failure.
            _query.close();
            // Release hands the statement back to Room's shared pool, so it must not be used after
            // this point.
            this.statement.release();
        }
    }
}
