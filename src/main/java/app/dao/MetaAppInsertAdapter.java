/*
 * Inserts MetaAppInfoEntity objects into the meta_app table through Room's insertion adapter,
 * which prepares the statement text from createQuery and calls bind once per entity to fill its 58
 * placeholders. Plain text and numeric fields are bound directly, while list, set and nested
 * fields are first turned into strings, some by static DatabaseConverters helpers and some by the
 * converters instance held by the owning MetaAppDaoImpl. Nullable text columns get SQL NULL when
 * their getter returns null.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.local.DatabaseConverters;
import com.meta.box.data.model.game.BlackLimit;
import com.meta.box.data.model.game.MetaAppInfoEntity;

import java.util.List;

public final class MetaAppInsertAdapter extends EntityInsertionAdapter<MetaAppInfoEntity> {
    /**
     * Owning DAO, kept so bind can reach its converters instance for the image, video, detail, tab
     * and blacklist columns.
     */
    public final MetaAppDaoImpl dao;

    public MetaAppInsertAdapter(MetaAppDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    /**
     * The column list and placeholders must stay in step with bind: the nth column gets
     * placeholder n, so `imageUrls` is 30th and `black_limit_list` 58th. OR ABORT makes a
     * constraint violation fail this statement and undo its changes, surfacing as an exception
     * instead of replacing or skipping the row.
     */
    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `meta_app` (`id`,`packageName`,`appName`,`displayName`,`iconUrl`,`appVersionName`,`appVersionCode`,`fileSize`,`cdnUrl`,`updateTime`,`installEnvStatus`,`activeStatus`,`businessStatus`,`centralDirectorySHA1`,`caCentralDirectorySHA1`,`appDownCount`,`commentCount`,`rating`,`briefIntro`,`manufacturer`,`shareUserUuid`,`minUnpackVersion`,`caFileSize`,`ca`,`gameFlag`,`apkUrl`,`na`,`hasOuterChain`,`iconHeadTag`,`imageUrls`,`images`,`videos`,`informations`,`description`,`regenerationMode`,`updateImplementation`,`tabs`,`realNameAuthenticationMethod`,`resType`,`ageClass`,`contentType2`,`contentType`,`na64`,`fileSize64`,`centralDirectorySHA164`,`pcdnFlag`,`pcdnFlag64`,`materialCode`,`resTag`,`tagIds`,`mainGameId`,`schemeGamePkg`,`schemeGameExpand`,`resTag64`,`appVersionName64`,`appVersionCode64`,`fileOriginalName`,`black_limit_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Every index from 1 to 58 is bound on each call, even if only to NULL, because a compiled
     * statement reused across entities would otherwise keep the previous entity's binding for that
     * slot.
     */
    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, MetaAppInfoEntity metaAppInfoEntity) {
        supportSQLiteStatement.bindLong(1, metaAppInfoEntity.getId());
        // String columns follow one pattern: a null getter result binds SQL NULL, since bindString
        // does not accept a null value.
        if (metaAppInfoEntity.getPackageName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, metaAppInfoEntity.getPackageName());
        }
        if (metaAppInfoEntity.getAppName() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, metaAppInfoEntity.getAppName());
        }
        if (metaAppInfoEntity.getDisplayName() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, metaAppInfoEntity.getDisplayName());
        }
        if (metaAppInfoEntity.getIconUrl() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, metaAppInfoEntity.getIconUrl());
        }
        if (metaAppInfoEntity.getAppVersionName() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, metaAppInfoEntity.getAppVersionName());
        }
        // Numeric columns such as version code and file size are bound directly with bindLong and
        // have no NULL case.
        supportSQLiteStatement.bindLong(7, metaAppInfoEntity.getAppVersionCode());
        supportSQLiteStatement.bindLong(8, metaAppInfoEntity.getFileSize());
        if (metaAppInfoEntity.getCdnUrl() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, metaAppInfoEntity.getCdnUrl());
        }
        supportSQLiteStatement.bindLong(10, metaAppInfoEntity.getUpdateTime());
        // The install environment, activity and business status fields are stored as text, each
        // NULL when its getter returns null.
        if (metaAppInfoEntity.getInstallEnvStatus() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, metaAppInfoEntity.getInstallEnvStatus());
        }
        if (metaAppInfoEntity.getActiveStatus() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, metaAppInfoEntity.getActiveStatus());
        }
        if (metaAppInfoEntity.getBusinessStatus() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, metaAppInfoEntity.getBusinessStatus());
        }
        // Both SHA1 digest fields are kept as text at placeholders 14 and 15.
        if (metaAppInfoEntity.getCentralDirectorySHA1() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, metaAppInfoEntity.getCentralDirectorySHA1());
        }
        if (metaAppInfoEntity.getCaCentralDirectorySHA1() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, metaAppInfoEntity.getCaCentralDirectorySHA1());
        }
        supportSQLiteStatement.bindLong(16, metaAppInfoEntity.getAppDownCount());
        supportSQLiteStatement.bindLong(17, metaAppInfoEntity.getCommentCount());
        // Rating is the only column in this statement bound as a floating-point value.
        supportSQLiteStatement.bindDouble(18, metaAppInfoEntity.getRating());
        if (metaAppInfoEntity.getBriefIntro() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, metaAppInfoEntity.getBriefIntro());
        }
        if (metaAppInfoEntity.getManufacturer() == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            supportSQLiteStatement.bindString(20, metaAppInfoEntity.getManufacturer());
        }
        if (metaAppInfoEntity.getShareUserUuid() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindString(21, metaAppInfoEntity.getShareUserUuid());
        }
        // minUnpackVersion, caFileSize and later gameFlag are numeric and always bound with
        // bindLong.
        supportSQLiteStatement.bindLong(22, metaAppInfoEntity.getMinUnpackVersion());
        supportSQLiteStatement.bindLong(23, metaAppInfoEntity.getCaFileSize());
        if (metaAppInfoEntity.getCa() == null) {
            supportSQLiteStatement.bindNull(24);
        } else {
            supportSQLiteStatement.bindString(24, metaAppInfoEntity.getCa());
        }
        supportSQLiteStatement.bindLong(25, metaAppInfoEntity.getGameFlag());
        if (metaAppInfoEntity.getApkUrl() == null) {
            supportSQLiteStatement.bindNull(26);
        } else {
            supportSQLiteStatement.bindString(26, metaAppInfoEntity.getApkUrl());
        }
        if (metaAppInfoEntity.getNa() == null) {
            supportSQLiteStatement.bindNull(27);
        } else {
            supportSQLiteStatement.bindString(27, metaAppInfoEntity.getNa());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        supportSQLiteStatement.bindLong(28, metaAppInfoEntity.getHasOuterChain() ? 1 : 0);
        if (metaAppInfoEntity.getIconHeadTag() == null) {
            supportSQLiteStatement.bindNull(29);
        } else {
            supportSQLiteStatement.bindString(29, metaAppInfoEntity.getIconHeadTag());
        }
        // Local alias of the owning DAO, used below to reach its converters for the serialised
        // columns.
        MetaAppDaoImpl metaAppDaoImpl = dao;
        List<String> imageUrls = metaAppInfoEntity.getImageUrls();

        // The image URL list goes through a static DatabaseConverters helper rather than the DAO's
        // converters instance, and a null encoding becomes SQL NULL at placeholder 30.
        String imageUrlsString = DatabaseConverters.encodeStringList(imageUrls);
        if (imageUrlsString == null) {
            supportSQLiteStatement.bindNull(30);
        } else {
            supportSQLiteStatement.bindString(30, imageUrlsString);
        }
        // Images, videos and details (and tabs below) are serialised by the DAO's converters and
        // always bound with bindString, so these four columns never take the bindNull path here.
        supportSQLiteStatement.bindString(31, metaAppDaoImpl.converters.imageInfoListToString(metaAppInfoEntity.getImages()));
        supportSQLiteStatement.bindString(32, metaAppDaoImpl.converters.videoInfoListToString(metaAppInfoEntity.getVideos()));
        supportSQLiteStatement.bindString(33, metaAppDaoImpl.converters.detailInfoListToString(metaAppInfoEntity.getInformations()));
        // After the serialised lists the statement returns to nullable text columns, starting with
        // description at placeholder 34.
        if (metaAppInfoEntity.getDescription() == null) {
            supportSQLiteStatement.bindNull(34);
        } else {
            supportSQLiteStatement.bindString(34, metaAppInfoEntity.getDescription());
        }
        if (metaAppInfoEntity.getRegenerationMode() == null) {
            supportSQLiteStatement.bindNull(35);
        } else {
            supportSQLiteStatement.bindString(35, metaAppInfoEntity.getRegenerationMode());
        }
        if (metaAppInfoEntity.getUpdateImplementation() == null) {
            supportSQLiteStatement.bindNull(36);
        } else {
            supportSQLiteStatement.bindString(36, metaAppInfoEntity.getUpdateImplementation());
        }
        // Tabs, at placeholder 37, use the converters instance like the other detail lists and
        // likewise always bind a string.
        supportSQLiteStatement.bindString(37, metaAppDaoImpl.converters.tabInfoListToString(metaAppInfoEntity.getTabs()));
        if (metaAppInfoEntity.getRealNameAuthenticationMethod() == null) {
            supportSQLiteStatement.bindNull(38);
        } else {
            supportSQLiteStatement.bindString(38, metaAppInfoEntity.getRealNameAuthenticationMethod());
        }
        if (metaAppInfoEntity.getResType() == null) {
            supportSQLiteStatement.bindNull(39);
        } else {
            supportSQLiteStatement.bindString(39, metaAppInfoEntity.getResType());
        }
        if (metaAppInfoEntity.getAgeClass() == null) {
            supportSQLiteStatement.bindNull(40);
        } else {
            supportSQLiteStatement.bindString(40, metaAppInfoEntity.getAgeClass());
        }
        if (metaAppInfoEntity.getContentType2() == null) {
            supportSQLiteStatement.bindNull(41);
        } else {
            supportSQLiteStatement.bindString(41, metaAppInfoEntity.getContentType2());
        }
        if (metaAppInfoEntity.getContentType() == null) {
            supportSQLiteStatement.bindNull(42);
        } else {
            supportSQLiteStatement.bindString(42, metaAppInfoEntity.getContentType());
        }
        if (metaAppInfoEntity.getNa64() == null) {
            supportSQLiteStatement.bindNull(43);
        } else {
            supportSQLiteStatement.bindString(43, metaAppInfoEntity.getNa64());
        }
        supportSQLiteStatement.bindLong(44, metaAppInfoEntity.getFileSize64());
        if (metaAppInfoEntity.getCentralDirectorySHA164() == null) {
            supportSQLiteStatement.bindNull(45);
        } else {
            supportSQLiteStatement.bindString(45, metaAppInfoEntity.getCentralDirectorySHA164());
        }
        // The two pcdn flags take consecutive placeholders 46 and 47 as numbers, matching their
        // adjacent positions in the column list.
        supportSQLiteStatement.bindLong(46, metaAppInfoEntity.getPcdnFlag());
        supportSQLiteStatement.bindLong(47, metaAppInfoEntity.getPcdnFlag64());
        if (metaAppInfoEntity.getMaterialCode() == null) {
            supportSQLiteStatement.bindNull(48);
        } else {
            supportSQLiteStatement.bindString(48, metaAppInfoEntity.getMaterialCode());
        }
        if (metaAppInfoEntity.getResTag() == null) {
            supportSQLiteStatement.bindNull(49);
        } else {
            supportSQLiteStatement.bindString(49, metaAppInfoEntity.getResTag());
        }
        // The tag id set is encoded by another static DatabaseConverters helper; a null result
        // binds SQL NULL at placeholder 50.
        String tagIdsString = DatabaseConverters.encodeIntSet(metaAppInfoEntity.getTagIds());
        if (tagIdsString == null) {
            supportSQLiteStatement.bindNull(50);
        } else {
            supportSQLiteStatement.bindString(50, tagIdsString);
        }
        supportSQLiteStatement.bindLong(51, metaAppInfoEntity.getMainGameId());
        if (metaAppInfoEntity.getSchemeGamePkg() == null) {
            supportSQLiteStatement.bindNull(52);
        } else {
            supportSQLiteStatement.bindString(52, metaAppInfoEntity.getSchemeGamePkg());
        }
        if (metaAppInfoEntity.getSchemeGameExpand() == null) {
            supportSQLiteStatement.bindNull(53);
        } else {
            supportSQLiteStatement.bindString(53, metaAppInfoEntity.getSchemeGameExpand());
        }
        if (metaAppInfoEntity.getResTag64() == null) {
            supportSQLiteStatement.bindNull(54);
        } else {
            supportSQLiteStatement.bindString(54, metaAppInfoEntity.getResTag64());
        }
        if (metaAppInfoEntity.getAppVersionName64() == null) {
            supportSQLiteStatement.bindNull(55);
        } else {
            supportSQLiteStatement.bindString(55, metaAppInfoEntity.getAppVersionName64());
        }
        // appVersionCode64 is the last directly bound numeric column, at placeholder 56.
        supportSQLiteStatement.bindLong(56, metaAppInfoEntity.getAppVersionCode64());
        if (metaAppInfoEntity.getFileOriginalName() == null) {
            supportSQLiteStatement.bindNull(57);
        } else {
            supportSQLiteStatement.bindString(57, metaAppInfoEntity.getFileOriginalName());
        }
        // Only the list inside the BlackLimit wrapper is serialised into black_limit_list, and a
        // null wrapper binds SQL NULL. The null test comes first because getList cannot be called
        // on a null wrapper.
        BlackLimit blacklistTips = metaAppInfoEntity.getBlacklistTips();
        if (blacklistTips != null) {
            supportSQLiteStatement.bindString(58,
                    metaAppDaoImpl.converters.blackItemsToString(blacklistTips.getList()));
        } else {
            supportSQLiteStatement.bindNull(58);
        }
    }
}
