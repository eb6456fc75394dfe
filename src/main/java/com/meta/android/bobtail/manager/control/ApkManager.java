/*
 * Downloads ad APKs through DownloadManager into a cache directory, checks each archive by reading
 * every zip entry, and records good files in the database and in an in-memory map from download
 * URL to local path. init starts a background pass that first deletes files with no database row,
 * then drops rows whose package is installed, that are older than five days, that would push the
 * total past 500 MB, or whose file fails the check, and adds the rest to localApkPathMap.
 * ApkDownloadCallback adds to the same map after a download passes the check, and hasCachedApk and
 * getCachedPath read it. getRecommendApk sorts the stored rows, filters them by the limits in
 * BobtailSdkTipsShowParam, and returns one row as a RecommendApkBean after bumping its count and
 * time.
 */
package com.meta.android.bobtail.manager.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meta.android.bobtail.BobtailSdkTipsShowParam;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.common.download.DownloadCallback;
import com.meta.android.bobtail.common.download.DownloadManager;
import com.meta.android.bobtail.common.download.DownloadTaskBuilder;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.RecommendApkBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.model.database.DbManager;
import com.meta.android.bobtail.model.database.entity.ApkEntity;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.EnvironmentUtil;
import com.meta.android.bobtail.util.FileUtil;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.PermissionUtil;
import com.meta.android.bobtail.util.SharedPrefUtil;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Apk manager, manage single apk entity
 */
public final class ApkManager {

    private static final String TAG = "ApkManager";
    //重点：未安装的apk推荐记录的保存key
    private static final String RECOMMEND_SAVED_TIME = "key_recommend_saved_time";
    /**
     * Written by saveTodayRecommend, and read or reset to 0 by isTodayRecommendLimit together with
     * RECOMMEND_SAVED_TIME.
     */
    private static final String RECOMMEND_SAVED_COUNT = "key_recommend_saved_count";
    //重点：未安装的apk 一天最多展示的安装条数
    private static final int RECOMMEND_LIMIT_DAILY = 5;
    private static final int RECOMMEND_LATEST_NUM = 5;

    //cache max size 500M
    private static final long MAX_CACHE_SIZE = 500 * 1024 * 1024L;
    //cache max alive time 5 day
    private static final long MAX_CACHE_TIME = 5 * 24 * 60 * 60 * 1000L;

    /**
     * Subfolder name appended to both the external and the internal storage root.
     */
    private static final String APK_DIR = "ApkCache";
    /**
     * Resolved once by getApkDir and then reused, so later permission changes do not move new
     * downloads.
     */
    private String apkDir;

    /**
     * Filled from worker threads (the autoClean task and the verify callback) and read from
     * callers' threads, so the map is wrapped for synchronized access.
     */
    private final Map<String, String> localApkPathMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * The holder class creates the instance when first used.
     */
    public static ApkManager getInstance() {
        return ApkManager.SingletonHolder.get();
    }

    /**
     * Returns at once because the cleanup runs as a parallel task, so the cache map can be empty
     * until that task has finished.
     */
    public void init() {
        autoClean();
    }

    /**
     * do init and local cache verify
     */
    private void autoClean() {
        // Stray files are deleted before getCacheApk walks the database rows, so that pass only
        // sees files that have a row.
        AsyncTaskP.executeParallel(() -> {

            //basic init
            String apkExternalDir = getApkExternalDir();
            // The external directory is null when there is no external storage root, and then only
            // the internal one is scanned.
            if (apkExternalDir != null) {
                File file = new File(apkExternalDir);
                // listFiles returns null when the path cannot be listed, which is why it is
                // checked before the length is read.
                if (file.exists() && file.isDirectory() && file.listFiles() != null) {
                    BobtailLog.getInstance().d(TAG, "apk external dir", file.listFiles().length);
                    cleanFileNotInDb(file.listFiles());
                }
            }

            // The internal directory is always scanned, whichever directory getApkDir picked for
            // new downloads.
            File file = new File(getApkInternalDir());
            if (file.exists() && file.isDirectory() && file.listFiles() != null) {
                BobtailLog.getInstance().d(TAG, "apk internal dir", file.listFiles().length);
                cleanFileNotInDb(file.listFiles());
            }

            //apk cache verify
            getCacheApk();

        });
    }

    /**
     * 删除没有在数据库中的文件
     */
    private void cleanFileNotInDb(File[] fileList) {
        // A null or empty listing leaves the directory as it is.
        if (fileList == null || fileList.length <= 0) {
            return;
        }
        for (File file : fileList) {
            // The lookup uses the absolute path, so a row must store exactly that path or its file
            // is treated as orphaned and deleted.
            ApkEntity apkEntity = (ApkEntity) DbManager.getInstance().getApkDao()
                    .queryByPath(file.getAbsolutePath());
            if (apkEntity == null) {
                FileUtil.delete(file);
            }
        }
    }

    private ApkManager() {
    }

    public static class SingletonHolder {
        private static final ApkManager INSTANCE = new ApkManager();

        private SingletonHolder() {
        }

        public static ApkManager get() {
            return INSTANCE;
        }
    }

    /**
     * clean apk cache start
     */
    private void getCacheApk() {
        // Uses the callback form of queryAll, so the pruning below runs whenever the DAO delivers
        // the list.
        DbManager.getInstance().getApkDao().queryAll(apkEntityList -> {
            if (apkEntityList != null && apkEntityList.size() > 0) {
                long currentTotalSize = 0L;

                for (ApkEntity apkEntity : apkEntityList) {
                    // Internal-install rows are skipped entirely: they do not count toward the
                    // size budget and are neither verified nor deleted.
                    if (apkEntity.isInternalInstall()) {
                        continue;
                    }

                    // Once the package is installed, its row and file are no longer needed and
                    // both are removed.
                    if (PackageUtil.isInstalled(apkEntity.getPackageName())) {
                        cleanApk(apkEntity);
                    } else {
                        // Rows are taken in the order queryAll returns them, so earlier rows claim
                        // the 500 MB budget first.
                        if (currentTotalSize <= MAX_CACHE_SIZE) {
                            // Age is measured from the row's modify time, and rows older than five
                            // days are cleaned.
                            if ((System.currentTimeMillis() - apkEntity.getModifyTime())
                                    <= MAX_CACHE_TIME) {
                                currentTotalSize += apkEntity.getFileSize();
                                // Example: fresh files of 300, 150 and 100 MB give totals of 300,
                                // 450 and 550. The 100 MB one is rolled back to 450 and cleaned,
                                // and a later 40 MB file still fits at 490.
                                if (currentTotalSize > MAX_CACHE_SIZE) {
                                    currentTotalSize -= apkEntity.getFileSize();
                                    cleanApk(apkEntity);
                                } else {
                                    // Verification runs here on the callback's thread, not through
                                    // the async overload. A failing file is already deleted inside
                                    // verify, and cleanApk then removes its row.
                                    if (verify(apkEntity.getPackageName(), new File(apkEntity.getLocalPath()))) {
                                        // This is how files that survive from earlier runs get
                                        // back into the URL map.
                                        localApkPathMap.put(apkEntity.getUrl(), apkEntity.getLocalPath());
                                    } else {
                                        cleanApk(apkEntity);
                                    }
                                }
                            } else {
                                cleanApk(apkEntity);
                            }
                        } else {
                            cleanApk(apkEntity);
                        }
                    }
                }
            }
        });
    }

    /**
     * verify on a worker thread
     *
     * @param pkgName
     * @param apkFile
     * @param afterVerify
     */
    private void verify(String pkgName, File apkFile, AfterVerify afterVerify) {
        // afterVerify is called on this worker thread, not on the main thread.
        AsyncTaskP.executeParallel(() -> {
            boolean verifyResult = verify(pkgName, apkFile);
            if (afterVerify != null) {
                afterVerify.onResult(verifyResult);
            }
        });
    }

    /**
     * Returns true only when every entry opens and can be read to its end. Any IOException, for
     * example from a truncated download, makes it false.
     */
    private boolean verify(String pkgName, File apkFile) {
        try (ZipFile zipFile = new ZipFile(apkFile)) {
            Enumeration entries = zipFile.entries();
            // A 16 KB scratch buffer is reused for all entries. The data is discarded, because
            // only the act of reading everything matters.
            byte[] bytes = new byte[16 * 1024];

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                try (InputStream is = zipFile.getInputStream(zipEntry)) {
                    // Reading each stream to -1 forces the whole entry to be read and
                    // decompressed, which is where broken data shows up.
                    while (is.read(bytes) != -1) {

                    }
                }
            }
        } catch (IOException e) {
            // On failure the file is deleted here and a parse-error event is sent with the package
            // name, so callers only need to clean up their own records.
            BobtailLog.getInstance().e("apk not complete: " + e.toString());
            FileUtil.delete(apkFile);
            EventHandler.onAppApkParseError(pkgName, e.getMessage());
            return false;
        }

        return true;
    }

    private void cleanApk(ApkEntity apkEntity) {
        // The row is deleted asynchronously with no callback, while the file is deleted right
        // away.
        DbManager.getInstance().getApkDao().asyDelete(apkEntity.getIndex(), null);
        FileUtil.delete(apkEntity.getLocalPath());
    }

    /**
     * Removes every row for the package, with its file, using a synchronous query. localApkPathMap
     * is left as it is, and hasCachedApk drops the entry once it sees the file is gone.
     */
    public void clearApk(String pkg) {
        List<ApkEntity> apkEntityList = DbManager.getInstance().getApkDao().queryByPackage(pkg);
        if (apkEntityList != null && apkEntityList.size() > 0) {
            for (ApkEntity apkEntity : apkEntityList) {
                DbManager.getInstance().getApkDao().asyDelete(apkEntity.getIndex(), null);
                FileUtil.delete(apkEntity.getLocalPath());
            }
        }
    }

    /**
     * download apk
     */
    //apk通过DownloadManager下载到本地
    public void downloadApk(Activity activity, BaseAdBean baseAdBean, ApkDownloadListener apkDownloadListener) {
        // The builder collects id, URL, file name, path and callback, and the task is handed to
        // DownloadManager only after all of them are set.
        DownloadTaskBuilder downloadTaskBuilder = new DownloadTaskBuilder();

        //重点:下载的任务id命名规则是: apk_ + 广告id + 渠道类型，save
        String taskId = createApkId(baseAdBean.getId(), baseAdBean.getDspId());
        // The same id is kept by the callback, which removes the task from DownloadManager when
        // the download succeeds or fails.
        downloadTaskBuilder.setId(taskId);

        //重点: url save
        downloadTaskBuilder.setDownloadUrl(baseAdBean.getDownloadUrl());

        //重点：apk的名称name save
        String apkName = createApkName(baseAdBean.getTitle(), baseAdBean.getDownloadPkg());
        downloadTaskBuilder.setFileName(apkName);

        //重点: apk的本地路径 localPath save
        downloadTaskBuilder.setLocalPath(createLocalPath(apkName));

        // The callback keeps the activity through a weak reference and falls back to the
        // application context for installing.
        ApkDownloadCallback apkDownloadCallback = new ApkDownloadCallback(activity, taskId, baseAdBean, apkName, apkDownloadListener);
        downloadTaskBuilder.setDownloadCallback(apkDownloadCallback);

        //重点: apk下载的核心代码
        DownloadManager.getInstance().addDownloadTask(downloadTaskBuilder.build());
    }

    //重点: taskId = apk_ + 广告id + 渠道类型，save   命名规则
    private String createApkId(String adId, String dspId) {
        // Example: ad id "123" and dsp id "7" give "apk_123_7".
        return "apk_" + adId + "_" + dspId;
    }

    //重点：apk的名字命名规则: 广告名称+.apk = apk名称
    private String createApkName(String title, String pkgName) {
        // Example: the title "Puzzle" gives the file name "Puzzle.apk".
        return title + ".apk";
    }

    /**
     * Builds the database row for a downloaded file. The arguments are positional and must match
     * the ApkEntity constructor order. With a null file, size and time fall back to 0 and name and
     * path to the string "null".
     */
    public ApkEntity createApkEntity(BaseAdBean baseAdBean,
                                     File file) {
        return new ApkEntity(
                baseAdBean.getTitle(), baseAdBean.getIntro(),
                baseAdBean.getDownloadPkg(), baseAdBean.getIcon(),
                baseAdBean.getDownloadUrl(),
                baseAdBean.isAllowJumpMarket(),
                0,
                System.currentTimeMillis(),
                file != null ? file.length() : 0,
                file != null ? file.lastModified() : 0,
                file != null ? file.getName() : "null", file != null ?
                file.getAbsolutePath() : "null",
                baseAdBean.isInternalInstall());
    }

    /**
     * apk download cache folder
     */
    //apk在本地的文件夹
    private String getApkDir() {
        // Computed on the first call only. If it comes out null, the next call tries again.
        if (apkDir == null) {
            // With write permission, downloads go to external storage, otherwise to internal
            // storage.
            boolean hasPermission = PermissionUtil.hasWritePermission();
            if (hasPermission) {
                apkDir = getApkExternalDir();
            } else {
                apkDir = getApkInternalDir();
            }

            BobtailLog.getInstance().d(TAG, "apkDir", apkDir);
        }
        return apkDir;
    }

    /**
     * 外部存储apk文件
     */
    private String getApkExternalDir() {
        if (EnvironmentUtil.getExternalStorageDir() != null) {
            // The returned path ends with a separator, so callers can append a file name directly.
            return EnvironmentUtil.getExternalStorageDir() + APK_DIR + File.separator;
        }
        return null;
    }

    /**
     * 内部存储apk文件
     */
    private String getApkInternalDir() {
        return EnvironmentUtil.getInternalStorageDir() + APK_DIR + File.separator;
    }

    /**
     * create apk local path
     * 重点：获取apk在本地的路径
     */
    private String createLocalPath(String name) {
        // getName drops any directory part of the name, so a title such as "a/b" gives "b.apk"
        // inside the cache directory.
        return getApkDir() + new File(name).getName();
    }

    /**
     * Besides the map lookup, this checks that the file still exists on disk, and removes the
     * stale entry when it does not.
     */
    public boolean hasCachedApk(String downloadUrl) {
        String localPath = localApkPathMap.get(downloadUrl);
        if (!TextUtils.isEmpty(localPath)) {
            boolean exist = new File(localPath).exists();
            if (!exist) {
                localApkPathMap.remove(downloadUrl);
            }
            return exist;
        }
        return false;
    }

    /**
     * Returns null for an unknown URL and does not check that the file still exists.
     */
    public String getCachedPath(String downloadUrl) {
        return localApkPathMap.get(downloadUrl);
    }

    /**
     * get recommended apk among the cached apk entities
     */
    public RecommendApkBean getRecommendApk() {
        // Returns at most one recommendation per call and updates that row's count, its time and
        // the daily counter. It returns null when no row qualifies.
        BobtailLog.getInstance().d("TIPS_未安装安装的的apk getRecommendApk");
        BobtailLog.getInstance().d("TIPS_未安装安装的的apk 开关", BobtailSdkTipsShowParam.countLimit, BobtailSdkTipsShowParam.timeLimit, BobtailSdkTipsShowParam.installCountLimit, BobtailSdkTipsShowParam.installTimeLimit);
        // Uses the synchronous queryAll, so this method blocks on the database and is best not
        // called on the main thread.
        List<ApkEntity> apkEntityList = DbManager.getInstance().getApkDao().queryAll();
        if (apkEntityList != null && apkEntityList.size() > 0) {


            //按次数升序排序，时间降序排序，修改时间降序排序
            Collections.sort(apkEntityList, (o1, o2) -> {
                if (o1.getRecommendCount() != o2.getRecommendCount()) {
                    return o1.getRecommendCount() - o2.getRecommendCount();
                }
                if (o1.getRecommendTime() != o2.getRecommendTime()) {
                    // The arguments are swapped to get descending order.
                    return Long.compare(o2.getRecommendTime(), o1.getRecommendTime());
                }
                return Long.compare(o2.getModifyTime(), o1.getModifyTime());
            });

            for (ApkEntity apkEntity : apkEntityList) {
                BobtailLog.getInstance().d("TIPS_未安装安装的的apk", apkEntity.toString());

                // Downloaded files and internal-install rows follow different limit settings.
                if (!apkEntity.isInternalInstall()) {
                    //本地路径不存在-》过滤
                    if (!FileUtil.isFileExist(apkEntity.getLocalPath())) {
                        BobtailLog.getInstance().d("TIPS_外循环 安装包路径为null过滤", apkEntity.getTitle());
                        continue;
                    }

                    //次数过多-》过滤
                    if (apkEntity.getRecommendCount() >= BobtailSdkTipsShowParam.countLimit) {
                        BobtailLog.getInstance().d("TIPS_外循环 频次限制", apkEntity.getTitle(), "次数", apkEntity.getRecommendCount());
                        BobtailLog.getInstance().d("TIPS_内循环 删除此信息", apkEntity.toString());
                        DbManager.getInstance().getApkDao().delete(apkEntity.getIndex());
                        continue;
                    }

                    //距离上次显示的时间少于规定时间的，不显示
                    if (System.currentTimeMillis() - apkEntity.getRecommendTime() < BobtailSdkTipsShowParam.timeLimit) {
                        BobtailLog.getInstance().d("TIPS_外循环 时间限制", apkEntity.getTitle(), "次数", apkEntity.getRecommendCount(), "时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(apkEntity.getRecommendTime()), System.currentTimeMillis() - apkEntity.getRecommendTime());
                        continue;
                    }
                } else {
                    //云控下发的包名列表中没有该包名则不显示
                    if (BobtailSdkTipsShowParam.pkgList.isEmpty() || !BobtailSdkTipsShowParam.pkgList.contains(apkEntity.getPackageName())) {
                        BobtailLog.getInstance().d("TIPS_内循环  乐园中没有这个游戏", apkEntity.getTitle());
                        BobtailLog.getInstance().d("TIPS_内循环 删除此信息", apkEntity.toString());
                        DbManager.getInstance().getApkDao().delete(apkEntity.getIndex());
                        continue;
                    }
                    //云控限制内置的次数
                    if (apkEntity.getRecommendCount() >= BobtailSdkTipsShowParam.installCountLimit) {
                        BobtailLog.getInstance().d("TIPS_内循环 频次限制", apkEntity.getTitle(), "次数", apkEntity.getRecommendCount());
                        BobtailLog.getInstance().d("TIPS_内循环 删除此信息", apkEntity.toString());
                        DbManager.getInstance().getApkDao().delete(apkEntity.getIndex());
                        continue;
                    }
                    //云控限制内置的时间间隔
                    if (System.currentTimeMillis() - apkEntity.getRecommendTime() < BobtailSdkTipsShowParam.installTimeLimit) {
                        BobtailLog.getInstance().d("TIPS_内循环 时间限制", apkEntity.getTitle(), "次数", apkEntity.getRecommendCount(), "时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(apkEntity.getRecommendTime()), System.currentTimeMillis() - apkEntity.getRecommendTime());
                        continue;
                    }
                }

                //Apk检验通过，已安装的非内置apk不推荐
                if (apkEntity.isInternalInstall() || !PackageUtil.isInstalled(apkEntity.getPackageName())) {
                    // The finally block runs after the bean is built and before the method
                    // returns, so the row's count and time are updated and saved even if
                    // createRecommendApk throws.
                    try {
                        BobtailLog.getInstance().d("TIPS_未安装安装的的apk挑选出符合条件的", apkEntity.getTitle());
                        RecommendApkBean recommendApkBean = createRecommendApk(apkEntity);
                        return recommendApkBean;
                    } finally {
                        apkEntity.setRecommendCount(apkEntity.getRecommendCount() + 1);
                        apkEntity.setRecommendTime(System.currentTimeMillis());
                        BobtailLog.getInstance().d("TIPS_未安装安装的的apk 更新次数和时间", "次数", apkEntity.getRecommendCount(), "时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(apkEntity.getRecommendTime()));
                        //更新下载条的记录的信息，更新次数，和时间
                        DbManager.getInstance().getApkDao().update(apkEntity);
                        // Each recommendation also raises the shared daily counter.
                        saveTodayRecommend();
                    }

                } else {
                    BobtailLog.getInstance().d("TIPS_未安装安装的的apk 没有满足条件的");
                }

            }
        } else {
            BobtailLog.getInstance().d("TIPS_未安装安装的的apk queryLatest list null");
        }
        return null;
    }

    /**
     * Internal rows get only the title as their name and no path, icon drawable or install intent.
     * Downloaded rows read their label and icon from the APK file and fall back to the title when
     * the label is null.
     */
    private RecommendApkBean createRecommendApk(ApkEntity apkEntity) {
        RecommendApkBean bean = new RecommendApkBean();
        bean.setIndex(apkEntity.getIndex());
        bean.setApkIcon(apkEntity.getIcon());
        bean.setApkPackage(apkEntity.getPackageName());

        if (apkEntity.isInternalInstall()) {
            bean.setApkName(apkEntity.getTitle());
        } else {
            String apkName = PackageUtil.getApkName(AdSdkConfigHolder.getInstance().getContext(), apkEntity.getLocalPath());
            bean.setApkName(apkName == null ? apkEntity.getTitle() : apkName);
            bean.setApkPath(apkEntity.getLocalPath());
            bean.setIconDrawable(PackageUtil.getApkIcon(AdSdkConfigHolder.getInstance().getContext(), apkEntity.getLocalPath()));
            bean.setInstallIntent(IntentUtil.createInstallIntent(apkEntity.getLocalPath()));
        }

        bean.setShowTipsCount(apkEntity.getRecommendCount());
        bean.setApkSize(apkEntity.getFileSize());
        bean.setInternalInstall(apkEntity.isInternalInstall());
        bean.setApkDes(apkEntity.getDes());
        return bean;
    }

    /**
     * Returns true when the saved time is today and the count has reached 5. On any other day it
     * resets the count to 0 and returns false. Example: a count of 5 saved yesterday is reset, and
     * the method returns false.
     */
    private boolean isTodayRecommendLimit() {
        boolean isTody = DateUtils.isToday(SharedPrefUtil.getLong(AdSdkConfigHolder.getInstance().getContext(), RECOMMEND_SAVED_TIME, 0L));
        if (isTody) {
            return SharedPrefUtil.getInt(AdSdkConfigHolder.getInstance().getContext(), RECOMMEND_SAVED_COUNT, 0) >= RECOMMEND_LIMIT_DAILY;
        } else {
            SharedPrefUtil.saveInt(AdSdkConfigHolder.getInstance().getContext(), RECOMMEND_SAVED_COUNT, 0);
            return false;
        }
    }

    /**
     * Increments the stored count and stamps the time, but does not reset the count on a new day.
     * Only isTodayRecommendLimit does that.
     */
    private void saveTodayRecommend() {
        int count = SharedPrefUtil.getInt(AdSdkConfigHolder.getInstance().getContext(), RECOMMEND_SAVED_COUNT, 0);
        SharedPrefUtil.saveInt(AdSdkConfigHolder.getInstance().getContext(), RECOMMEND_SAVED_COUNT, ++count);
        SharedPrefUtil.saveLong(AdSdkConfigHolder.getInstance().getContext(), RECOMMEND_SAVED_TIME, System.currentTimeMillis());
    }

    /**
     * Receives the result of the async verify on the worker thread that ran it.
     */
    public interface AfterVerify {
        void onResult(boolean success);
    }

    /**
     * Turns DownloadManager events into listener calls, notifications, verification, a database
     * insert and install.
     */
    public static class ApkDownloadCallback implements DownloadCallback {

        private final String taskId;
        private final BaseAdBean mBaseAdBean;
        private final String fileName;
        private final ApkDownloadListener listener;

        /**
         * Listener calls are posted to the main looper, whatever thread the download events arrive
         * on.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Set in onDownloadStart and used to compute the download duration on success or failure.
         */
        private long downloadApkStartTime;

        private final WeakReference<Activity> activityHolder;

        public ApkDownloadCallback(Activity activity,
                                   String taskId, BaseAdBean baseAdBean,
                                   String fileName,
                                   ApkDownloadListener listener) {
            this.taskId = taskId;
            mBaseAdBean = baseAdBean;
            this.fileName = fileName;
            this.listener = listener;

            activityHolder = new WeakReference<>(activity);
        }

        @Override
        public void onDownloadStart() {
            BobtailLog.getInstance().d(TAG, "onDownloadStart");
            // The start time is recorded before any listener or notification work.
            downloadApkStartTime = System.currentTimeMillis();

            if (listener != null) {
                handler.post(() -> listener.onDownloadStart(mBaseAdBean.getTitle(),
                        fileName));
            }

            // A zero-progress notification, not marked finished, is shown while the download
            // starts.
            if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                NotificationAgent.getInstance().showDownloadingNotification(
                        mBaseAdBean.getTitle(), 0, 0, false
                        , null);
            }
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            BobtailLog.getInstance().d(TAG, "onDownloadProgress", current, total);

            if (listener != null) {
                handler.post(() -> listener.onDownloadProgress(mBaseAdBean.getTitle(),
                        fileName, current, total));
            }

            if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                // Progress values are passed through to the notification as received.
                NotificationAgent.getInstance().showDownloadingNotification(
                        mBaseAdBean.getTitle(), current,
                        total, false
                        , null);
            }
        }

        @Override
        public void onDownloadSuccess(File file) {
            BobtailLog.getInstance().d(TAG, "onDownloadSuccess", file);
            // The duration is recorded before verification, so it covers the download only.
            mBaseAdBean.getBaseAdExtraInfoBean().setDownloadApkDuration(System.currentTimeMillis() - downloadApkStartTime);
            // The task is removed before the asynchronous check starts, and handleDownloadResult
            // runs later on the verify worker thread.
            DownloadManager.getInstance().removeTask(taskId);

            //verify apk integrity on a worker thread
            ApkManager.getInstance().verify(mBaseAdBean.getDownloadPkg(), file, result -> handleDownloadResult(file, result));
        }

        /**
         * Entry point for DownloadResultVerifier: hands the verify result to that callback.
         */
        public static void handleDownloadResult(ApkDownloadCallback callback, File file, boolean success) {
            // Static bridge that forwards to the private instance method.
            callback.handleDownloadResult(file, success);
        }

        /**
         * Runs on the verify worker thread. On success, the order is: database row, URL map entry,
         * listener, notification, package observer, then install.
         */
        private void handleDownloadResult(File file, boolean success) {
            if (success) {
                // When the DAO is null, the row is skipped but the file is still added to the map
                // for this process.
                if (DbManager.getInstance().getApkDao() != null) {
                    DbManager.getInstance().getApkDao().insert(ApkManager.getInstance().createApkEntity(mBaseAdBean,
                            file));
                }

                // Adding the path here makes hasCachedApk and getCachedPath see the file right
                // away.
                ApkManager.getInstance().localApkPathMap.put(mBaseAdBean.getDownloadUrl(), file.getAbsolutePath());

                BobtailLog.getInstance().d(TAG, "onDownloadSuccess", ApkManager.getInstance().localApkPathMap);

                if (listener != null) {
                    handler.post(() -> listener.onDownloadSuccess(mBaseAdBean.getTitle(),
                            fileName));
                }

                if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                    NotificationAgent.getInstance().showDownloadingNotification(
                            mBaseAdBean.getTitle(), 0, 0, true, file.getAbsolutePath());
                }

                // The path is read back from the map entry just put. Install then uses the
                // activity if it is still alive, otherwise the application context.
                PackageObserver.getInstance().addObservePackage(mBaseAdBean, ApkManager.getInstance().getCachedPath(mBaseAdBean.getDownloadUrl()), true);

                //安装apk
                InstallManager.install(activityHolder.get() == null ? AdSdkConfigHolder.getInstance().getContext() : activityHolder.get(), mBaseAdBean);
            } else {
                // verify has already deleted a broken file. This delete also covers any other
                // false result.
                FileUtil.delete(file);

                if (listener != null) {
                    // A failed check is reported through the same failure callback as a network
                    // error, with its own fixed code and message.
                    handler.post(() -> listener.onDownloadFailed(mBaseAdBean.getTitle(),
                            fileName, 1000, "network abnormal"));
                }

                if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                    NotificationAgent.getInstance().showDownloadingNotification(
                            mBaseAdBean.getTitle(), 0, 0, true, null);
                }
            }
        }

        /**
         * Unlike the success path, no check or database work happens here. The task is removed and
         * the listener and notification are told the download has ended.
         */
        @Override
        public void onDownloadFailed(int errorCode, String errorMsg) {
            BobtailLog.getInstance().d(TAG, "onDownloadFailed", errorMsg);
            mBaseAdBean.getBaseAdExtraInfoBean().setDownloadApkDuration(System.currentTimeMillis() - downloadApkStartTime);
            DownloadManager.getInstance().removeTask(taskId);

            if (listener != null) {
                handler.post(() -> listener.onDownloadFailed(mBaseAdBean.getTitle(),
                        fileName, errorCode, errorMsg));
            }

            if (AdSdkConfigHolder.getInstance().isShowNotification()) {
                NotificationAgent.getInstance().showDownloadingNotification(
                        mBaseAdBean.getTitle(), 0, 0, true, null);
            }
        }
    }
}
