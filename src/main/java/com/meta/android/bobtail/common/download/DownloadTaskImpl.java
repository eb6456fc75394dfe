/*
 * Downloads one URL into a local file using several parallel HTTP range requests. execute() runs
 * preDownload, which probes the size and final URL in up to three attempts, preallocates the file
 * and builds a DownloadInfo of segments. It then starts the one-second progress timer and blocks
 * in loopDownload on the same thread. loopDownload hands each allocated segment to a
 * DownloadRunner on a three-thread pool until downloadInfo reports completion or its retry limit,
 * or status leaves STATUS_DOWNLOADING. The volatile status is the shared stop signal for the loop,
 * the runners and the timer, and every callback is posted to the main thread.
 */
package com.meta.android.bobtail.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meta.android.bobtail.common.net.HttpHelper;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTaskImpl extends DownloadTask {
    private static final String TAG = "DownloadTaskImpl";
    /**
     * Size of taskExecutor and the cap on runners that loopDownload keeps in flight at once.
     */
    private static final int TASK_PARALLEL = 3;
    /**
     * preDownload's attempt budget: execute passes 3, each failed connect recurses with one less,
     * and the call with 0 reports fail(), so 3, 2 and 1 are the three tries.
     */
    protected static final int MAX_RETRY = 3;
    /**
     * Bound to the main looper, so every DownloadCallback method runs on the main thread,
     * whichever worker triggered it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private String id; //任务id
    private String fileName;  // 文件名称
    private String downloadUrl; // 下载地址
    private String localPath; // 文件本地存储地址
    private int retryCount; // 重试次数
    private Request request;
    /**
     * Highest byte count passed to the callback so far; only progress() writes it, and it never
     * decreases.
     */
    private long lastProgress;

    public boolean getDownloadProcessQuarterEventFlag() {
        return downloadProcessQuarterEventFlag;
    }

    public void setDownloadProcessQuarterEventFlag(boolean downloadProcessQuarterEventFlag) {
        this.downloadProcessQuarterEventFlag = downloadProcessQuarterEventFlag;
    }

    public boolean getDownloadProcessHalfEventFlag() {
        return downloadProcessHalfEventFlag;
    }

    public void setDownloadProcessHalfEventFlag(boolean downloadProcessHalfEventFlag) {
        this.downloadProcessHalfEventFlag = downloadProcessHalfEventFlag;
    }

    public boolean getDownloadProcessThreeQuarterEventFlag() {
        return downloadProcessThreeQuarterEventFlag;
    }

    public void setDownloadProcessThreeQuarterEventFlag(boolean downloadProcessThreeQuarterEventFlag) {
        this.downloadProcessThreeQuarterEventFlag = downloadProcessThreeQuarterEventFlag;
    }

    private boolean downloadProcessQuarterEventFlag;
    private boolean downloadProcessHalfEventFlag;
    private boolean downloadProcessThreeQuarterEventFlag;

    private int type; // 下载任务类型

    /**
     * Volatile because the loop thread, the pool threads and the progress timer read it while
     * fail(), success() and updateStatus() write it; any value other than STATUS_DOWNLOADING halts
     * the loop, the runners' read loops and progress reports.
     */
    protected volatile int status = STATUS_PREPARE; // 下载任务状态
    private DownloadCallback downloadCallback;
    private DownloadInfo downloadInfo;

    /**
     * Single-use: loopDownload shuts it down when it ends, so after that this instance cannot
     * submit runners again.
     */
    private final ExecutorService taskExecutor = Executors.newFixedThreadPool(TASK_PARALLEL);
    /**
     * Runs the loopProgress timer, which shuts this scheduler down itself once status stops being
     * STATUS_DOWNLOADING.
     */
    private final ScheduledExecutorService progressExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Runners submitted but not yet finished, queued ones included; loopDownload compares it with
     * TASK_PARALLEL and, after the retry limit, waits for it to reach zero.
     */
    private final AtomicInteger activeRunner = new AtomicInteger(0);

    protected long totalDownloadLength = 0;

    //run code in internal executor to control download concurrency
    private void internalExecute(final Runnable runnable) {
        // Counted before submission so the next loopDownload pass already sees the slot as taken,
        // even while the job waits in the queue.
        activeRunner.incrementAndGet();
        taskExecutor.execute(() -> {
            try {
                runnable.run();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                // Decremented in finally so a runner that throws still frees its slot; such errors
                // are only printed, not reported as a failure.
                activeRunner.decrementAndGet();
            }
        });
    }

    private void loopDownload() {
        // Set before the loop so its condition holds on entry; fail() or updateStatus() changing
        // it later ends the loop.
        status = STATUS_DOWNLOADING;
        while (!downloadInfo.isComplete() && status == STATUS_DOWNLOADING) {
            BobtailLog.getInstance().d(TAG, "loopDownload activeRunner", activeRunner.get());
            // Once downloadInfo reports its retry limit, no new segments start; the loop polls
            // every 100 ms until the in-flight runners drain, then breaks to the final status
            // check.
            if (downloadInfo.retryLimit()) {
                if (activeRunner.get() <= 0) {
                    break;
                }
                SystemClock.sleep(100);
                continue;
            }

            // At most TASK_PARALLEL runners are counted at once; when every slot is busy or
            // allocate() returns null, the loop sleeps 100 ms and asks again.
            if (activeRunner.get() < TASK_PARALLEL) {
                DownloadInfo.Segment segment = downloadInfo.allocate();
                BobtailLog.getInstance().d(TAG, "loopDownload segment", segment);
                if (segment != null) {
                    internalExecute(new DownloadRunner(request, localPath, segment));
                } else {
                    SystemClock.sleep(100);
                }
            } else {
                SystemClock.sleep(100);
            }
        }
        taskExecutor.shutdown();
        // An incomplete file also ends in fail(), for example after the retry limit or after
        // updateStatus moved status away from downloading; only a complete file without error
        // status reaches success().
        if (status == STATUS_DOWNLOAD_ERROR || !downloadInfo.isComplete()) {
            fail();
        } else {
            success(); // download-success
        }
    }

    private void preDownload(final int ntry) {
        BobtailLog.getInstance().d(TAG, "preDownload", ntry);
        if (ntry == 0) {
            fail();
            return;
        }

        HttpURLConnection connection = HttpHelper.getClient()
                .openUrl(request.getUrl(), request.getMethod(), request.getConnectTimeout(), 
                    request.getReadTimeout());
        if (null != connection) {
            try {
                connection.connect();

                // A null result here fails at once without using another attempt; otherwise the
                // final connection's URL is kept as the address the runners request.
                HttpURLConnection finalConnection = HttpHelper.getClient().getSuccessConnection(
                        connection);
                if (null != finalConnection) {
                    // getContentLength() returns -1 when the server sends no length, and that is
                    // rejected below just like an empty body.
                    totalDownloadLength = finalConnection.getContentLength();
                    String redirectUrl = finalConnection.getURL().toString();
                    finalConnection.disconnect();
                    BobtailLog.getInstance().d(TAG, "preDownload contentLength", totalDownloadLength);
                    if (totalDownloadLength <= 0) {
                        fail();
                        return;
                    }

                    if (downloadCallback != null) {
                        handler.post(() -> downloadCallback.onDownloadStart());
                    }
                    // The file is sized to the full length up front so runners can seek to any
                    // offset; an IOException here, like one from connect, reaches the catch and
                    // costs an attempt.
                    FileUtil.preFolder(localPath);
                    RandomAccessFile randomAccessFile =
                            new RandomAccessFile(localPath, "rw");
                    try {
                        randomAccessFile.setLength(totalDownloadLength);
                    } finally {
                        randomAccessFile.close();
                    }

                    // Set up download segments
                    downloadInfo = new DownloadInfo(totalDownloadLength);
                    // Runners request getRedirectUrl(), so this must be set before loopDownload
                    // starts any of them.
                    request.setRedirectUrl(redirectUrl);

                    // loopProgress only schedules and returns; loopDownload then blocks this
                    // thread until the download finishes or fails.
                    loopProgress();
                    loopDownload();


                } else {
                    connection.disconnect();
                    fail();
                }
            } catch (IOException e) {
                // An IO failure uses up one attempt: the connection is dropped and the probe
                // starts over with ntry - 1.
                e.printStackTrace();
                connection.disconnect();
                preDownload(ntry - 1);
            }

        } else {
            // openUrl gave no connection; this also costs an attempt.
            preDownload(ntry - 1);
        }
    }

    @Override
    public void execute() {
        // Blocks the calling thread for the whole probe and segment loop.
        preDownload(MAX_RETRY);
    }


    public void fail() {
        BobtailLog.getInstance().d(TAG, "download fail");
        // The error status also stops runners at their next read and the timer at its next tick;
        // the callback gets code 1000 and the same message whatever the cause.
        status = STATUS_DOWNLOAD_ERROR;
        if (downloadCallback != null) {
            handler.post(() -> downloadCallback.onDownloadFailed(1000, "network abnormal"));
        }
    }

    @Override
    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    @Override
    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public int getType() {
        return this.type;
    }

    public void loopProgress() {
        progressExecutor.scheduleAtFixedRate(() -> {
            if (status == STATUS_DOWNLOADING) {
                // Reports the active length against the probed total once a second, after a
                // one-second initial delay.
                progress(downloadInfo.getActiveLength(), totalDownloadLength);
            } else {
                //download thread finish, so cancel progress thread
                try {
                    // Any other status means the download ended, so the scheduler shuts itself
                    // down from inside its own task, stopping further ticks.
                    if (!progressExecutor.isShutdown()) {
                        progressExecutor.shutdown();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    public void progress(long currentBytes, long totalBytes) {
        BobtailLog.getInstance().d(TAG, "download progress", currentBytes, totalBytes,
                lastProgress);

        // Keeps the reported value from going backwards: active lengths of 500 then 300 are both
        // reported as 500.
        if(lastProgress < currentBytes){
            lastProgress = currentBytes;
        }
        if (downloadCallback != null) {
            // The posted lambda reads lastProgress when the main thread runs it, not when it is
            // posted, and it sends totalDownloadLength rather than the totalBytes argument.
            handler.post(() -> downloadCallback.onDownloadProgress(lastProgress, totalDownloadLength));
        }
    }


    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        // Only the first URL builds the request; later calls update downloadUrl but leave the
        // request, and so the URL actually fetched, unchanged.
        if(request == null){
            request = new Request.Builder()
                    .url(downloadUrl)
                    .excludeCommonParams(true)
                    .create();
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPath(String targetFilePath) {
        this.localPath = targetFilePath;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTotalDownloadLength(long totalDownloadLength) {
        this.totalDownloadLength = totalDownloadLength;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void success() {
        BobtailLog.getInstance().d(TAG, "download success");
        status = STATUS_DOWNLOAD_FINISH;
        if (downloadCallback != null) {
            handler.post(() -> {
                // Before the success call the callback gets a final progress of total - 1, e.g.
                // 999 of 1000, followed by the file at localPath.
                downloadCallback.onDownloadProgress(totalDownloadLength-1, totalDownloadLength);
                downloadCallback.onDownloadSuccess(new File(localPath));
            });
        }
    }

    public boolean getDownloadProcessAlmostEventFlag() {
        return downloadProcessAlmostEventFlag;
    }

    public void setDownloadProcessAlmostEventFlag(boolean downloadProcessAlmostEventFlag) {
        this.downloadProcessAlmostEventFlag = downloadProcessAlmostEventFlag;
    }

    private boolean downloadProcessAlmostEventFlag;
    @Override
    public void updateStatus(int status) {
        // Moving status away from STATUS_DOWNLOADING ends loopDownload, the runners' read loops
        // and progress ticks; loopDownload then calls fail() if the file is incomplete.
        this.status = status;
    }


    /**
     * Fetches one segment with an HTTP Range request and writes it into the preallocated file at
     * the segment's offset.
     */
    public class DownloadRunner implements Runnable {
        private static final int BUFFER = 1024;
        private final Request request;
        private final String path;
        private final DownloadInfo.Segment seg;

        public DownloadRunner(Request request, String path, DownloadInfo.Segment seg) {
            this.request = request;
            this.path = path;
            this.seg = seg;
        }

        @Override
        public void run() {
            HttpURLConnection connection = HttpHelper.getClient()
                    .openUrl(request.getRedirectUrl(), request.getMethod(), request.getConnectTimeout(),
                        request.getReadTimeout());
            if (null != connection) {
                // HTTP ranges include both ends, so START 0 and END 1023 request 1024 bytes.
                connection.setRequestProperty("Range",
                        "bytes=" + seg.getSTART() + "-" + seg.getEND());
                InputStream inputStream = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    connection.connect();
                    int response = connection.getResponseCode();
                    BobtailLog.getInstance().d(TAG, "downloadRunner connect", seg, response);

                    // Any reply other than 206 Partial Content means the range was not served;
                    // returning here still runs the finally block, which resets the segment.
                    if (response != 206) {
                        //retry
                        return;
                    }

                    inputStream = connection.getInputStream();
                    // Each runner opens its own handle on the file and seeks to START, so no file
                    // pointer is shared between threads.
                    randomAccessFile = new RandomAccessFile(path, "rw");
                    randomAccessFile.seek(seg.getSTART());
                    byte[] buffer = new byte[BUFFER];
                    int len = -1;
                    // The loop stops mid-stream once status leaves STATUS_DOWNLOADING;
                    // seg.downloaded records each written chunk toward the segment's completion.
                    while ((len = inputStream.read(buffer)) != -1 && status == STATUS_DOWNLOADING) {
                        randomAccessFile.write(buffer, 0, len);

                        seg.downloaded(len);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    connection.disconnect();

                    BobtailLog.getInstance().d(TAG, "downloadRunner done", seg, seg.isComplete());

                    // A segment left incomplete by a non-206 reply, an IOException, a status
                    // change or a short stream is reset and reported to downloadInfo through
                    // inactive().
                    if (!seg.isComplete()) {
                        seg.reset();
                        downloadInfo.inactive(seg);
                    }
                }


            }
        }
    }
}
