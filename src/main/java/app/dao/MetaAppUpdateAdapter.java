/*
 * Rewrites every stored column of one meta_app row from a MetaAppInfoEntity, finding the row by
 * id. createQuery lists 58 SET columns plus a WHERE id, 59 placeholders in all, and bind fills
 * them in exactly that order. Plain strings go in as text or NULL, and numbers go in as longs or
 * doubles. Lists, sets and nested objects are first turned into strings by the converters reached
 * through the DAO passed to the constructor. Room acquires the compiled statement, calls bind for
 * each entity and runs the update, reporting how many rows changed.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.game.BlackLimit;
import com.meta.box.data.model.game.MetaAppInfoEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaAppUpdateAdapter extends EntityDeletionOrUpdateAdapter<MetaAppInfoEntity> {
  // The DAO is held only so that bind can reach its converters field. Every list, set and nested
  // value is encoded by those shared converters, so stored text matches what the DAO decodes when
  // reading.
  public final MetaAppDaoImpl __metaAppDaoImpl;

  public MetaAppUpdateAdapter(@NonNull MetaAppDaoImpl __metaAppDaoImpl,
      @NonNull final AppDatabase __db) {
    super(__db);
    this.__metaAppDaoImpl = __metaAppDaoImpl;
  }

  @NonNull
  @Override
  public String createQuery() {
    // The column order here fixes every index in bind. Inserting a column in the middle means
    // shifting all later bind indexes by one, and the final WHERE index, now 59, must stay last.
    // black_limit_list is the column name for the entity's blacklist tips property.
    return "UPDATE OR ABORT `meta_app` SET `id` = ?,`packageName` = ?,`appName` = ?,`displayName` = ?,`iconUrl` = ?,`appVersionName` = ?,`appVersionCode` = ?,`fileSize` = ?,`cdnUrl` = ?,`updateTime` = ?,`installEnvStatus` = ?,`activeStatus` = ?,`businessStatus` = ?,`centralDirectorySHA1` = ?,`caCentralDirectorySHA1` = ?,`appDownCount` = ?,`commentCount` = ?,`rating` = ?,`briefIntro` = ?,`manufacturer` = ?,`shareUserUuid` = ?,`minUnpackVersion` = ?,`caFileSize` = ?,`ca` = ?,`gameFlag` = ?,`apkUrl` = ?,`na` = ?,`hasOuterChain` = ?,`iconHeadTag` = ?,`imageUrls` = ?,`images` = ?,`videos` = ?,`informations` = ?,`description` = ?,`regenerationMode` = ?,`updateImplementation` = ?,`tabs` = ?,`realNameAuthenticationMethod` = ?,`resType` = ?,`ageClass` = ?,`contentType2` = ?,`contentType` = ?,`na64` = ?,`fileSize64` = ?,`centralDirectorySHA164` = ?,`pcdnFlag` = ?,`pcdnFlag64` = ?,`materialCode` = ?,`resTag` = ?,`tagIds` = ?,`mainGameId` = ?,`schemeGamePkg` = ?,`schemeGameExpand` = ?,`resTag64` = ?,`appVersionName64` = ?,`appVersionCode64` = ?,`fileOriginalName` = ?,`black_limit_list` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final MetaAppInfoEntity entity) {
    // Index 1 rewrites id to its current value, since the same id is bound again at index 59 for
    // the WHERE clause.
    statement.bindLong(1, entity.getId());
    if (entity.getPackageName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getPackageName());
    }
    if (entity.getAppName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getAppName());
    }
    if (entity.getDisplayName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getDisplayName());
    }
    if (entity.getIconUrl() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getIconUrl());
    }
    if (entity.getAppVersionName() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getAppVersionName());
    }
    // Numeric properties are bound straight through bindLong with no null branch. Only the
    // string-typed properties choose between bindString and bindNull.
    statement.bindLong(7, entity.getAppVersionCode());
    statement.bindLong(8, entity.getFileSize());
    if (entity.getCdnUrl() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getCdnUrl());
    }
    statement.bindLong(10, entity.getUpdateTime());
    if (entity.getInstallEnvStatus() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getInstallEnvStatus());
    }
    if (entity.getActiveStatus() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getActiveStatus());
    }
    if (entity.getBusinessStatus() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getBusinessStatus());
    }
    if (entity.getCentralDirectorySHA1() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getCentralDirectorySHA1());
    }
    if (entity.getCaCentralDirectorySHA1() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getCaCentralDirectorySHA1());
    }
    statement.bindLong(16, entity.getAppDownCount());
    statement.bindLong(17, entity.getCommentCount());
    // rating is the only double here, so it uses bindDouble and keeps fractions, for example 4.5.
    statement.bindDouble(18, entity.getRating());
    if (entity.getBriefIntro() == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, entity.getBriefIntro());
    }
    if (entity.getManufacturer() == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, entity.getManufacturer());
    }
    if (entity.getShareUserUuid() == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, entity.getShareUserUuid());
    }
    statement.bindLong(22, entity.getMinUnpackVersion());
    statement.bindLong(23, entity.getCaFileSize());
    if (entity.getCa() == null) {
      statement.bindNull(24);
    } else {
      statement.bindString(24, entity.getCa());
    }
    statement.bindLong(25, entity.getGameFlag());
    if (entity.getApkUrl() == null) {
      statement.bindNull(26);
    } else {
      statement.bindString(26, entity.getApkUrl());
    }
    if (entity.getNa() == null) {
      statement.bindNull(27);
    } else {
      statement.bindString(27, entity.getNa());
    }
    // SQLite has no boolean type, so hasOuterChain is stored as the integer 1 for true and 0 for
    // false.
    final int _tmp = entity.getHasOuterChain() ? 1 : 0;
    statement.bindLong(28, _tmp);
    if (entity.getIconHeadTag() == null) {
      statement.bindNull(29);
    } else {
      statement.bindString(29, entity.getIconHeadTag());
    }
    // The image URL list is encoded to one string first. When the converter returns null, the
    // column gets NULL instead of text.
    final String _tmp_1 = __metaAppDaoImpl.converters.encodeStringList(entity.getImageUrls());
    if (_tmp_1 == null) {
      statement.bindNull(30);
    } else {
      statement.bindString(30, _tmp_1);
    }
    // images, videos and informations each become a single string through their own converter and
    // are written straight to text columns 31 to 33.
    statement.bindString(31, __metaAppDaoImpl.converters.imageInfoListToString(entity.getImages()));
    statement.bindString(32, __metaAppDaoImpl.converters.videoInfoListToString(entity.getVideos()));
    statement.bindString(33, __metaAppDaoImpl.converters.detailInfoListToString(entity.getInformations()));
    if (entity.getDescription() == null) {
      statement.bindNull(34);
    } else {
      statement.bindString(34, entity.getDescription());
    }
    if (entity.getRegenerationMode() == null) {
      statement.bindNull(35);
    } else {
      statement.bindString(35, entity.getRegenerationMode());
    }
    if (entity.getUpdateImplementation() == null) {
      statement.bindNull(36);
    } else {
      statement.bindString(36, entity.getUpdateImplementation());
    }
    // tabs follow the same conversion path as images, videos and informations, landing in column
    // 37.
    statement.bindString(37, __metaAppDaoImpl.converters.tabInfoListToString(entity.getTabs()));
    if (entity.getRealNameAuthenticationMethod() == null) {
      statement.bindNull(38);
    } else {
      statement.bindString(38, entity.getRealNameAuthenticationMethod());
    }
    if (entity.getResType() == null) {
      statement.bindNull(39);
    } else {
      statement.bindString(39, entity.getResType());
    }
    if (entity.getAgeClass() == null) {
      statement.bindNull(40);
    } else {
      statement.bindString(40, entity.getAgeClass());
    }
    if (entity.getContentType2() == null) {
      statement.bindNull(41);
    } else {
      statement.bindString(41, entity.getContentType2());
    }
    if (entity.getContentType() == null) {
      statement.bindNull(42);
    } else {
      statement.bindString(42, entity.getContentType());
    }
    if (entity.getNa64() == null) {
      statement.bindNull(43);
    } else {
      statement.bindString(43, entity.getNa64());
    }
    statement.bindLong(44, entity.getFileSize64());
    if (entity.getCentralDirectorySHA164() == null) {
      statement.bindNull(45);
    } else {
      statement.bindString(45, entity.getCentralDirectorySHA164());
    }
    statement.bindLong(46, entity.getPcdnFlag());
    statement.bindLong(47, entity.getPcdnFlag64());
    if (entity.getMaterialCode() == null) {
      statement.bindNull(48);
    } else {
      statement.bindString(48, entity.getMaterialCode());
    }
    if (entity.getResTag() == null) {
      statement.bindNull(49);
    } else {
      statement.bindString(49, entity.getResTag());
    }
    // The tag id set is encoded to a string. A null result is stored as NULL, just as with
    // imageUrls.
    final String _tmp_2 = __metaAppDaoImpl.converters.encodeIntSet(entity.getTagIds());
    if (_tmp_2 == null) {
      statement.bindNull(50);
    } else {
      statement.bindString(50, _tmp_2);
    }
    statement.bindLong(51, entity.getMainGameId());
    if (entity.getSchemeGamePkg() == null) {
      statement.bindNull(52);
    } else {
      statement.bindString(52, entity.getSchemeGamePkg());
    }
    if (entity.getSchemeGameExpand() == null) {
      statement.bindNull(53);
    } else {
      statement.bindString(53, entity.getSchemeGameExpand());
    }
    if (entity.getResTag64() == null) {
      statement.bindNull(54);
    } else {
      statement.bindString(54, entity.getResTag64());
    }
    if (entity.getAppVersionName64() == null) {
      statement.bindNull(55);
    } else {
      statement.bindString(55, entity.getAppVersionName64());
    }
    statement.bindLong(56, entity.getAppVersionCode64());
    if (entity.getFileOriginalName() == null) {
      statement.bindNull(57);
    } else {
      statement.bindString(57, entity.getFileOriginalName());
    }
    // Blacklist tips are a nested object, and only its list is stored, encoded by
    // blackItemsToString. When the object itself is null, the column is set to NULL and the
    // converter is not called.
    final BlackLimit _tmpBlacklistTips = entity.getBlacklistTips();
    if (_tmpBlacklistTips != null) {
      statement.bindString(58, __metaAppDaoImpl.converters.blackItemsToString(_tmpBlacklistTips.getList()));
    } else {
      statement.bindNull(58);
    }
    // The last placeholder is the WHERE id. An entity whose id has no row changes nothing.
    statement.bindLong(59, entity.getId());
  }
}
