/*
 * Requests video ads, keeps the loaded ads in memory and caches their video files on disk.
 * loadVideo runs the request on a background thread and parses the first ad in the response into a
 * reward or full-screen bean. It can resolve click data first, then hands the bean to handleData.
 * handleData stores the bean and its ad object under a fresh UUID and either reuses a cached file
 * or starts a download. A finished download appends its path to a SharedPreferences record capped
 * at three entries. VideoStorageManager deletes unrecorded files at init and decides whether a
 * cached file is still usable.
 */
package com.meta.android.bobtail.manager.core.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.download.DownloadCallback;
import com.meta.android.bobtail.common.download.DownloadManager;
import com.meta.android.bobtail.common.download.DownloadTask;
import com.meta.android.bobtail.common.download.DownloadTaskBuilder;
import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.common.net.internal.HttpClientImpl;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.FullScreenVideoBean;
import com.meta.android.bobtail.manager.bean.ad.RewardVideoBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.base.VideoAdBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.video.fullscreen.FullScreenVideoAdAdImpl;
import com.meta.android.bobtail.manager.core.video.reward.RewardVideoAdImpl;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.EnvironmentUtil;
import com.meta.android.bobtail.util.FileUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;
import com.meta.android.bobtail.util.PermissionUtil;
import com.meta.android.bobtail.util.SharedPrefUtil;
import com.meta.android.bobtail.util.ThreadMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频广告的下载、缓存、播放管理
 */
public final class VideoManager {

    private static final String TAG = "VideoManager";

    private static final String SP_KEY = "video_cache_key";
    /**
     * SP_NAME and SP_KEY together address the one SharedPrefUtil string that records the paths of
     * cached video files.
     */
    private static final String SP_NAME = "video_cache_list";

    /**
     * Every recorded path is followed by this separator, including the last one, e.g.
     * "/dir/a#/dir/b#".
     */
    private static final String SP_SPLIT = "#";

    /**
     * Subdirectory appended to both the external and the internal storage root.
     */
    private static final String VIDEO_DIR = "VideoCache";

    //key为创建广告实例时的uuid
    private static final Map<String, BaseAdBean> cachedBaseAdBeanMap = Collections.synchronizedMap(new HashMap<>());
    //key为创建广告实例时的uuid
    private static final Map<String, IBaseAdInfo<?>> cachedRewardVideoImplMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keyed by the ad's requestId, not by the UUID, so beans with the same requestId share one
     * entry. A plain HashMap, so every access is wrapped in synchronized on the map itself.
     */
    private static final HashMap<String, Long> cachedBaseAdBeanDownSuccessTimeMap = new HashMap<>();

    public static class SingletonHolder {
        private static final VideoManager INSTANCE = new VideoManager();

        private SingletonHolder() {
        }
    }

    /**
     * Most paths kept in the SharedPreferences record; recording a new file when this many are
     * listed deletes the oldest one first.
     */
    private static final int VIDEO_CACHE_THREAD_HOLD = 3;

    /**
     * 24 hours in milliseconds (86,400,000), compared against a cached file's last-modified time
     * in getEffectiveVideoCache.
     */
    private static final int VIDEO_EFFECTIVE_TIME = 1000 * 60 * 60 * 24;

    private VideoManager() {
    }

    /**
     * The holder class is loaded on first call, so the single instance is created lazily by the
     * class loader.
     */
    public static VideoManager getInstance() {
        return VideoManager.SingletonHolder.INSTANCE;
    }

    /**
     * Returns the bean handleData stored under this UUID, or null if the UUID is unknown or
     * resetRewardVideo has removed it.
     */
    public BaseAdBean getCurrentVideo(String uuid) {
        BaseAdBean baseAdBean = cachedBaseAdBeanMap.get(uuid);
        return baseAdBean;
    }

    public IBaseAdInfo<?> getCurrentVideoImpl(String uuid) {
        IBaseAdInfo<?> adInfo = cachedRewardVideoImplMap.get(uuid);
        return adInfo;
    }

    /**
     * Only starts the background cleanup of unrecorded video files; it does not wait for it to
     * finish.
     */
    public void init() {
        VideoStorageManager.getInstance().init();
    }

    /**
     * 是否存在视频地址
     */
    public boolean isVideoExists(BaseAdBean baseAdBean) {
        // Checks only that a media URL is present, not that any file was downloaded.
        return baseAdBean != null
                && !TextUtils.isEmpty(baseAdBean.getMediaUrl());
    }

    /**
     * Valid means the ad has a media URL and no more than its own effective time has passed since
     * handleData recorded a timestamp for its requestId.
     */
    public boolean isVideoValid(BaseAdBean baseAdBean) {
        boolean effective = false;
        boolean videoExists = isVideoExists(baseAdBean);
        if (!videoExists) {
            return effective;
        }

        Long downloadSuccessTime;
        synchronized (cachedBaseAdBeanDownSuccessTimeMap) {
            downloadSuccessTime = cachedBaseAdBeanDownSuccessTimeMap.get(baseAdBean.getRequestId());
        }
        // With no recorded time the start is 0, so the elapsed time equals the current epoch
        // millis.
        long downloadSuccess = downloadSuccessTime != null ? downloadSuccessTime.longValue() : 0L;

        long curlTime = System.currentTimeMillis();

        // Example: recorded at 1,000,000 ms, effective time 60,000, now 1,050,000 gives 50,000,
        // which is not greater, so the video is valid. At 1,070,000 the result would be invalid.
        if ((curlTime - downloadSuccess) > baseAdBean.getEffectiveTime()) {
            effective = false;

        } else {
            effective = true;
        }

        return effective;
    }


    /**
     * 加载视频，具体来说，请求视频广告并缓存视频
     *
     * @param isRewardVideoType 是否为激励视频
     */
    public <T extends IBaseAdInfo<? extends IAdInteractionListener>> void loadVideo(boolean isRewardVideoType, IBaseAdInfo.AdLoadListener<T> adLoadListener, AdRequestParam adRequestParam) {
        // Returns at once; the listener is called later from the request pipeline.
        RequestVideoAdManager.getInstance().loadVideo(isRewardVideoType, adLoadListener, adRequestParam);
    }


    //下载视频
    public static class DownloadVideoAdManager {

        /**
         * Chosen once by getVideoDir and then reused for every local path built by this singleton.
         */
        private String videoDir;

        public static class SingletonHolder {
            private static final DownloadVideoAdManager INSTANCE = new DownloadVideoAdManager();

            private SingletonHolder() {
            }
        }

        private DownloadVideoAdManager() {
        }

        public static DownloadVideoAdManager getInstance() {
            return DownloadVideoAdManager.SingletonHolder.INSTANCE;
        }

        /**
         * 外部存储空间
         */
        private static String getVideoExternalDir() {
            // Null when there is no external root. Otherwise the path ends with a separator, so a
            // file name can be appended directly.
            String videoDir = EnvironmentUtil.getExternalStorageDir() != null ? EnvironmentUtil.getExternalStorageDir() + VIDEO_DIR + File.separator : null;
            return videoDir;
        }

        /**
         * 内部存储空间
         */
        private static String getVideoInternalDir() {
            String videoDir = EnvironmentUtil.getInternalStorageDir() != null ? EnvironmentUtil.getInternalStorageDir() + VIDEO_DIR + File.separator : null;
            return videoDir;
        }

        public String createVideoName(String downloadUrl) {
            // Uses the HashUtil.MD5 hash of the URL, so the same URL always maps to the same file
            // name. getEffectiveVideoCache depends on this to find earlier downloads.
            String videoName = HashUtil.MD5.get(downloadUrl);
            return videoName;
        }

        private String createVideoId(String adId, String dspId) {
            // E.g. adId "12" and dspId "7" give "video_12_7". The same ad from the same DSP always
            // yields the same task id.
            StringBuilder stringBuilder = new StringBuilder("video_");
            stringBuilder.append(adId).append("_").append(dspId);
            return stringBuilder.toString();
        }

        private String createLocalPath(String videoName) {
            StringBuilder stringBuilder = new StringBuilder();
            // Plain concatenation, which relies on getVideoDir ending with a separator.
            String path = stringBuilder.append(getVideoDir()).append(videoName).toString();
            return path;
        }

        public String getVideoDir() {
            // The storage choice is made on the first call only, based on write permission at that
            // moment. A later permission change does not move the directory.
            if (videoDir == null) {
                if (PermissionUtil.hasWritePermission()) {
                    videoDir = getVideoExternalDir();
                } else {
                    videoDir = getVideoInternalDir();
                }
                BobtailLog.getInstance().d(TAG, "videoDir", videoDir);
            }
            return videoDir;
        }

        /**
         * Queues a download of the bean's media URL. Completion is handled only by the
         * VideoDownloadCallback attached in getDownloadTaskBuilder.
         */
        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void downloadVideo(BaseAdBean baseAdBean) {
            String taskId = createVideoId(baseAdBean.getId(), baseAdBean.getDspId());
            DownloadTaskBuilder downloadTaskBuilder = this.getDownloadTaskBuilder(baseAdBean, taskId);
            DownloadTask downloadTask = downloadTaskBuilder.build();
            DownloadManager.getInstance().addDownloadTask(downloadTask);
        }

        private <T extends IBaseAdInfo<?>> DownloadTaskBuilder getDownloadTaskBuilder(BaseAdBean baseAdBean, String taskId) {

            DownloadTaskBuilder downloadTaskBuilder = new DownloadTaskBuilder();
            final String videoName = createVideoName(baseAdBean.getMediaUrl());
            // The callback keeps the task id so it can remove the task from DownloadManager on
            // success.
            DownloadCallback downloadVideoCallback = new VideoDownloadCallback<T>(taskId);
            downloadTaskBuilder.setId(taskId)
                    .setType(DownloadTask.TYPE_VIDEO)
                    .setDownloadUrl(baseAdBean.getMediaUrl())
                    .setFileName(videoName)
                    .setLocalPath(createLocalPath(videoName))
                    .setDownloadCallback(downloadVideoCallback);
            return downloadTaskBuilder;
        }
    }

    //缓存视频
    public static class VideoDownloadCallback<T extends IBaseAdInfo<?>> implements DownloadCallback {
        /**
         * Same id as the DownloadTask this callback belongs to.
         */
        private final String taskId;

        public VideoDownloadCallback(String taskId) {
            this.taskId = taskId;
        }

        @Override
        public void onDownloadStart() {
            BobtailLog.getInstance().d("onDownloadStart");
        }

        @Override
        public void onDownloadProgress(long progress, long total) {
            BobtailLog.getInstance().d("onDownloadProgress", progress, total);
        }

        @Override
        public void onDownloadFailed(int errCode, String errMsg) {
            BobtailLog.getInstance().d("onDownloadFailed", errMsg);
        }

        @Override
        public void onDownloadSuccess(File file) {
            BobtailLog.getInstance().d("onDownloadSuccess", file);
            // Removes the finished task before recording, so the record work below does not delay
            // the manager's bookkeeping.
            DownloadManager.getInstance().removeTask(this.taskId);
            // Updates the SharedPreferences record on a ThreadMgr thread instead of the download
            // callback's thread.
            ThreadMgr.exec(() -> recordCacheVideo(file));
        }

        private void recordCacheVideo(File file) {
            // Missing files and directories are not recorded.
            if (file == null || !file.exists() || file.isDirectory()) {
                return;
            }
            try {
                String filePath = file.getAbsolutePath();
                String cacheVideoList = SharedPrefUtil.getString(
                        AdSdkConfigHolder.getInstance().getContext(), SP_NAME, SP_KEY, "");
                String list;
                if (TextUtils.isEmpty(cacheVideoList)) {
                    // First entry: the path plus its trailing separator.
                    list = new StringBuilder().append(filePath).append(SP_SPLIT).toString();
                } else {
                    //判断缓存的视频数量是否超过设定值,超过-删除第一个并更新记录，否则直接添加文件路径到记录上
                    String[] videos = cacheVideoList.split(SP_SPLIT);
                    // Trace: record "a#b#c#" splits into 3 paths, which is at least 3. File a is
                    // deleted, the record becomes "b#c#", and then "b#c#d#" after appending d.
                    if (videos.length >= VIDEO_CACHE_THREAD_HOLD) {
                        // The first path ends at the first separator, e.g. index 1 in "a#b#c#".
                        int i = cacheVideoList.indexOf(SP_SPLIT);
                        String firstPath = cacheVideoList.substring(0, i);
                        File firstFile = new File(firstPath);
                        VideoManager.VideoStorageManager.getInstance().cleanVideoCache(firstFile);
                        cacheVideoList = cacheVideoList.substring(i + 1);
                    }
                    // The new path goes at the end, so the oldest entry is always first and is the
                    // one removed when the limit is reached.
                    list = cacheVideoList.concat(filePath).concat(SP_SPLIT);
                }
                SharedPrefUtil.saveString(
                        AdSdkConfigHolder.getInstance().getContext(), SP_NAME, SP_KEY, list);
            } catch (Exception e) {
                // Any failure leaves the stored record as it was.
                e.printStackTrace();
            }
        }
    }

    public static class RequestVideoAdManager {

        /**
         * Bound to the main looper, so onAdLoaded is always delivered on the main thread. onError
         * calls are made directly on whatever thread reports the error.
         */
        private static final Handler handler = new Handler(Looper.getMainLooper());

        public static class SingletonHolder {
            private static final RequestVideoAdManager INSTANCE = new RequestVideoAdManager();

            private SingletonHolder() {
            }
        }

        private RequestVideoAdManager() {
        }

        public static RequestVideoAdManager getInstance() {
            return SingletonHolder.INSTANCE;
        }

        public <T extends IBaseAdInfo<? extends IAdInteractionListener>> void loadVideo(boolean isRewardVideoType, IBaseAdInfo.AdLoadListener<T> adLoadListener, AdRequestParam adRequestParam) {
            // The request runs on an AsyncTaskP background thread; this method returns
            // immediately.
            AsyncTaskP.executeParallel(() -> requestVideoAd(isRewardVideoType, adRequestParam, adLoadListener));
        }

        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void requestVideoAd(boolean isRewardVideoType, AdRequestParam adRequestParam, IBaseAdInfo.AdLoadListener<T> adLoadListener) {

            // The request event is reported before the HTTP call, so every attempt is counted even
            // if it fails.
            EventHandler.onRequestAd(adRequestParam);

            RequestVideoHelper.request(adRequestParam, new HttpCallback<Response>() {

                @Override
                public void onSuccess(Response response) {
                    // Only return code 200 leads to parsing; any other code, or a null response,
                    // ends in onError.
                    if (response != null && response.getReturn_code() == 200) {
                        JSONObject mediaJsonObject = null;
                        try {
                            JSONArray adsData = new JSONArray(response.getData());
                            // Only the first ad in the data array is used. If parsing throws, null
                            // is passed on to fromJson.
                            mediaJsonObject = adsData.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        VideoAdBean baseAdBean;
                        // The flag passed to loadVideo alone decides which bean type is built.
                        if (isRewardVideoType) {
                            baseAdBean = new RewardVideoBean().fromJson(mediaJsonObject);
                        } else {
                            baseAdBean = new FullScreenVideoBean().fromJson(mediaJsonObject);
                        }
                        // A null bean, from bad JSON or an empty array, is reported as 1002.
                        if (baseAdBean != null) {
                            // Type 1 means the download URL must first be resolved through
                            // getClickData; otherwise the bean is used as parsed.
                            if (baseAdBean.getIsVisitDownloadType() == 1) {
                                getClickData(baseAdBean, adLoadListener);
                            } else {
                                handleData(baseAdBean, adLoadListener);
                            }
                        } else {
                            EventHandler.onRequestAdFail(1002, "parse error or unfilled", "", adRequestParam.getUnitId());
                            if (adLoadListener != null) {
                                adLoadListener.onError(1002, "parse error or unfilled");
                            }
                        }
                    } else {
                        //empty,failed
                        if (response != null) {
                            // Best effort: the requestId for the failure event stays empty if the
                            // data cannot be read.
                            String requestId = "";
                            try {
                                requestId = new JSONArray(response.getData()).optJSONObject(0).optString("requestId");
                            } catch (Exception e) {
                                BobtailLog.getInstance().d("parseResponse error", e);
                            }
                            EventHandler.onRequestAdFail(response.getReturn_code(), response.getReturn_msg(), requestId, adRequestParam.getUnitId());


                            if (adLoadListener != null) {
                                adLoadListener.onError(response.getReturn_code(), response.getReturn_msg());
                            }
                        } else {
                            // A null response is treated as a network failure with code 1000.
                            EventHandler.onRequestAdFail(1000, "network abnormal", "", adRequestParam.getUnitId());
                            if (adLoadListener != null) {
                                adLoadListener.onError(1000, "network abnormal");
                            }
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                    // Transport failures keep the HTTP layer's own code and message and have no
                    // requestId.
                    EventHandler.onRequestAdFail(code, msg, "", adRequestParam.getUnitId());
                    if (adLoadListener != null) {
                        adLoadListener.onError(code, msg);
                    }
                }
            });
        }

        /**
         * Fetches the bean's download URL on another background thread. It expects JSON with "ret"
         * and a "data" object holding "dstlink" and "clickid".
         */
        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void getClickData(BaseAdBean baseAdBean, IBaseAdInfo.AdLoadListener<T> adLoadListener) {

            AsyncTaskP.executeParallel(() -> {
                Request request = new Request.Builder().url(baseAdBean.getDownloadUrl()).create();
                // Blocking call, acceptable here only because this lambda runs off the main
                // thread.
                String responseString = HttpClientImpl.getInstance().requesRealUrl(request);

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int ret = jsonObject.optInt("ret");
                    // Only ret 0 continues to handleData; any other ret value is passed to onError
                    // as the code.
                    if (ret == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String downLoadUrl = data.optString("dstlink");
                        if (!TextUtils.isEmpty(downLoadUrl)) {
                            // Empty fields keep the bean's existing values instead of overwriting
                            // them.
                            baseAdBean.setDownloadUrl(downLoadUrl);
                        }

                        String clickid = data.optString("clickid");
                        if (!TextUtils.isEmpty(clickid)) {
                            baseAdBean.setClickid(clickid);
                        }

                        handleData(baseAdBean, adLoadListener);
                    } else if (adLoadListener != null) {
                        adLoadListener.onError(ret, "click data error");
                    }

                } catch (JSONException e) {
                    // Unparseable click data is reported with the same 1002 code as an unparseable
                    // ad response.
                    e.printStackTrace();
                    if (adLoadListener != null) {
                        adLoadListener.onError(1002, "parse error or unfilled");
                    }
                }
            });

        }

        /**
         * Final step of a successful load, reached either from the response callback or from
         * getClickData. It fills the in-memory maps, sets the bean's local file and notifies the
         * listener.
         */
        private <T extends IBaseAdInfo<? extends IAdInteractionListener>> void handleData(BaseAdBean baseAdBean, IBaseAdInfo.AdLoadListener<T> adLoadListener) {

            EventHandler.onRequestAdSuccess(baseAdBean);

            // A fresh UUID for each load, so two loads of the same ad get separate map entries.
            String uuid = UUID.randomUUID().toString();
            IBaseAdInfo<?> adImpl = null;

            if (baseAdBean instanceof RewardVideoBean) {
                adImpl = new RewardVideoAdImpl((RewardVideoBean) baseAdBean, uuid);
            } else if (baseAdBean instanceof FullScreenVideoBean) {
                adImpl = new FullScreenVideoAdAdImpl((FullScreenVideoBean) baseAdBean, uuid);
            }

            if (adImpl != null) {
                // A bean of neither subtype gets no ad object, and the listener then receives
                // null.
                cachedRewardVideoImplMap.put(uuid, adImpl);
            }
            synchronized (cachedBaseAdBeanDownSuccessTimeMap) {
                // Records the load time, not a download-completion time; the download below may
                // still be running.
                cachedBaseAdBeanDownSuccessTimeMap.put(baseAdBean.getRequestId(), System.currentTimeMillis());
            }
            cachedBaseAdBeanMap.put(uuid, baseAdBean);

            // Looks up a recorded, existing file for the media URL that is younger than 24 hours.
            File videoCache = VideoStorageManager.getInstance().getEffectiveVideoCache(baseAdBean.getMediaUrl());
            BobtailLog.getInstance().d(TAG, "download_ bean.getMediaUrl()", baseAdBean.getMediaUrl());

            if (videoCache == null) {
                BobtailLog.getInstance().d(TAG, "download_ file == null", "需要下载视频");
                DownloadVideoAdManager.getInstance().downloadVideo(baseAdBean);
                // A null local file means the download is still pending. This bean is not updated
                // when that download later finishes.
                baseAdBean.getBaseAdExtraInfoBean().setLocalFile(null);
            } else {
                BobtailLog.getInstance().d(TAG, "download_ file != null", "可以直接播放");
                baseAdBean.getBaseAdExtraInfoBean().setLocalFile(videoCache);
            }

            IBaseAdInfo<?> finalAdImpl = adImpl;
            if (adLoadListener != null) {
                // The unchecked cast assumes the listener's type matches the impl built from the
                // bean's subtype.
                handler.post(() -> adLoadListener.onAdLoaded((T) finalAdImpl));
            }
        }

    }

    /**
     * Handles the disk side of the cache: deleting files missing from the SharedPreferences
     * record, and finding a cached file for a URL.
     */
    public static class VideoStorageManager {

        public static class SingletonHolder {
            private static final VideoStorageManager INSTANCE = new VideoStorageManager();

            private SingletonHolder() {
            }
        }

        private VideoStorageManager() {

        }

        public static VideoStorageManager getInstance() {
            return VideoStorageManager.SingletonHolder.INSTANCE;
        }

        /**
         * Called through VideoManager.init.
         */
        public void init() {
            autoClean();
        }

        /**
         * 外部存储空间
         */
        private static String getVideoExternalDir() {
            // Same path rule as in DownloadVideoAdManager, so both classes agree on where files
            // live.
            String videoDir = EnvironmentUtil.getExternalStorageDir() != null ? EnvironmentUtil.getExternalStorageDir() + VIDEO_DIR + File.separator : null;
            return videoDir;
        }

        /**
         * 内部存储空间
         */
        private static String getVideoInternalDir() {
            String videoDir = EnvironmentUtil.getInternalStorageDir() != null ? EnvironmentUtil.getInternalStorageDir() + VIDEO_DIR + File.separator : null;
            return videoDir;
        }

        /**
         * SharePreferences中是否有记录
         *
         * @param videoPath 视频地址（内部拼接的已缓存视频地址）
         */
        private boolean isRecord(String videoPath) {

            String cache = SharedPrefUtil.getString(AdSdkConfigHolder.getInstance().getContext(),
                    SP_NAME, SP_KEY, "");
            if (TextUtils.isEmpty(cache) || TextUtils.isEmpty(videoPath)) {
                return false;
            }
            // Substring match against the whole record string, so a path that is a prefix of a
            // recorded path also counts as recorded.
            return cache.contains(videoPath);
        }

        /**
         * 清除不在记录列表中的文件
         */
        private void autoClean() {

            // Both external and internal directories are scanned, whichever one getVideoDir chose,
            // so stray files in either are removed.
            AsyncTaskP.executeParallel(() -> {
                //外部存储
                String videoExternalDir = getVideoExternalDir();
                if (videoExternalDir != null) {
                    File videoDir = new File(videoExternalDir);
                    if (videoDir.exists() && videoDir.isDirectory() && videoDir.listFiles() != null) {
                        cleanNoRecodeFile(videoDir);
                    }
                }
                //内部存储
                File videoDir = new File(getVideoInternalDir());
                if (videoDir.exists() && videoDir.isDirectory() && videoDir.listFiles() != null) {
                    cleanNoRecodeFile(videoDir);
                }
            });
        }

        /**
         * 删除文件，但是不在sp记录中的
         */
        private void cleanNoRecodeFile(File videoDir) {
            if (videoDir == null || !videoDir.isDirectory()) {
                return;
            }
            File[] files = videoDir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            List<File> needCleanFileList = new ArrayList<>();
            for (File file : files) {
                String srcString = file.getAbsolutePath();
                // Any file in the directory that is not in the record is queued for deletion.
                if (!isRecord(srcString)) {
                    needCleanFileList.add(file);
                }
            }
            // Deletion is delegated to FileUtil.delete for each collected file.
            cleanVideoCache(needCleanFileList.toArray(new File[1]));
        }

        /**
         * 删除给定的缓存文件
         */
        private void cleanVideoCache(File... video) {
            // A null or empty argument list deletes nothing.
            if (video == null || video.length <= 0) {
                return;
            }
            for (File file : video) {
                FileUtil.delete(file);
            }
        }

        /**
         * 获取有效的视频的缓存文件，若不存在或过期返回空（根据链接判断）
         *
         * @param url 视频文件链接
         * @return File 返回检索到的File
         */
        public File getEffectiveVideoCache(String url) {
            try {
                //缓存视频路径列表
                String cacheVideoList = SharedPrefUtil.getString(
                        AdSdkConfigHolder.getInstance().getContext(), SP_NAME, SP_KEY, "");
                if (TextUtils.isEmpty(cacheVideoList)) {
                    return null;
                }
                // Rebuilds the path the download would have used, the video directory plus the URL
                // hash, and checks for it in the record.
                String videoCachedConcatUrl = DownloadVideoAdManager.getInstance().getVideoDir() + DownloadVideoAdManager.getInstance().createVideoName(url);
                if (cacheVideoList.contains(videoCachedConcatUrl)) {
                    File file = new File(videoCachedConcatUrl);
                    // The path must be recorded and must also still exist as a regular file.
                    if (file.isFile() && file.exists()) {
                        //是否有效期内
                        long l = file.lastModified();
                        long currentTimeMillis = System.currentTimeMillis();
                        // Example: a file modified 23 hours ago gives 82,800,000 ms, which is
                        // within the limit, so it is returned. At 25 hours, null is returned.
                        if (currentTimeMillis - l <= VIDEO_EFFECTIVE_TIME) {
                            return file;
                        }
                    }
                }
            } catch (Exception e) {
                // Any error is treated as having no usable cache, which leads to a fresh download.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Removes everything handleData stored for this UUID: the bean, the time entry under the
     * bean's requestId and the ad object.
     */
    public void resetRewardVideo(String currentUUID) {

        // The bean is looked up first because its requestId is needed to find the time entry.
        BaseAdBean baseAdBean = cachedBaseAdBeanMap.get(currentUUID);
        if (baseAdBean != null) {
            cachedBaseAdBeanMap.remove(currentUUID);
            synchronized (cachedBaseAdBeanDownSuccessTimeMap) {
                cachedBaseAdBeanDownSuccessTimeMap.remove(baseAdBean.getRequestId());
            }
        }
        IBaseAdInfo<?> adInfo = cachedRewardVideoImplMap.get(currentUUID);
        // Only a RewardVideoAdImpl is reset here. Any impl is removed from
        // cachedRewardVideoImplMap, like its bean and time entries above.
        if (adInfo instanceof RewardVideoAdImpl) {
            ((RewardVideoAdImpl) adInfo).reset();
        }
        cachedRewardVideoImplMap.remove(currentUUID);
    }

}
