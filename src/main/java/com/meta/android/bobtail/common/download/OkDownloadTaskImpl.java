/*
 * Downloads the task's URL into the local path with OkHttp, using one GET instead of parallel
 * ranges. execute() takes the URL from the inherited request and the path from the setter, and
 * preDownload enqueues the call, so execute() returns at once and the work runs on OkHttp's
 * callback thread. On a 200 reply it sets status to downloading, starts the inherited progress
 * timer and streams the body into the file. It counts the bytes into one allocated segment and
 * ends in success() or fail(). DownloadThread is a separate per-part worker built around the
 * lengths array and getCompleteRate().
 */
package com.meta.android.bobtail.common.download;

import com.meta.android.bobtail.common.net.HttpHelper;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkDownloadTaskImpl extends DownloadTaskImpl {
    private static final String TAG = "OkDownloadTaskImpl";
    private long fileSize;
    private int threadNum;
    private String url;
    private String targetFile;
    private OkDownloadTaskImpl.DownloadThread[] threads;
    /**
     * Bytes written so far by each DownloadThread, indexed by its num; getCompleteRate sums the
     * first threadNum entries.
     */
    private int[] lengths;
    private static final String CONTENT_LENGTH = "Content-Length";

    private void preDownload() {

        BobtailLog.getInstance().d(TAG," preDownload",url);
        // enqueue returns immediately and both callbacks run on an OkHttp thread; there is no
        // retry, so onFailure goes straight to fail().
        HttpHelper.getClient().getHttpClient().newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BobtailLog.getInstance().d(TAG," onFailure",e.toString());

                fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BobtailLog.getInstance().d(TAG," onResponse:");
                BobtailLog.getInstance().d(TAG," code:",response.code());
                ResponseBody body = response.body();
                if (body == null) {
                    BobtailLog.getInstance().d(TAG," fail","response.body() is null");
                    fail();
                    return;
                }
                BobtailLog.getInstance().d(TAG," contentLength:",response.body().contentLength());

                // 获取下载文件的大小
                if (response.code() == 200) {
                    updateStatus(STATUS_DOWNLOADING);
                    loopProgress();
                    response.headers().get(CONTENT_LENGTH);
                    BobtailLog.getInstance().d(TAG," Content-Length == null:");
                    fileSize = -1;
                    // contentLength() is -1 when the length is unknown, and that value still
                    // becomes the total and the DownloadInfo size.
                    fileSize = body.contentLength();
                    setTotalDownloadLength(fileSize);
                    BobtailLog.getInstance().d(TAG," fileSize:",fileSize);
                    DownloadInfo downloadInfo = new DownloadInfo(fileSize);
                    setDownloadInfo(downloadInfo);
                    // The whole body counts toward the first segment allocate() returns; if that
                    // is null, bytes are written but not counted.
                    DownloadInfo.Segment segment = downloadInfo.allocate();
                    // 创建并打开下载文件
                    FileUtil.preFolder(targetFile);
                    File localFile = new File(targetFile);
                    FileOutputStream fos = null;
                    // 开始下载文件
                    InputStream is = null;
                    try {
                        // FileOutputStream truncates any existing file and writes from offset 0,
                        // unlike the parent's preallocated random-access file.
                        fos = new FileOutputStream(localFile);
                        ResponseBody rb = response.body();
                        if (rb != null) {
                            is = rb.byteStream();
                            int len;
                            byte[] buffer = new byte[1024];
                            while ((len = is.read(buffer, 0, 1024)) != -1) {
                                fos.write(buffer, 0, len);
                                if (segment != null) {
                                    segment.downloaded(len);
                                }

                            }
                            fos.flush();
                        }
                        fos.close();
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        BobtailLog.getInstance().d(TAG," IOException:",e.toString());
                        // A read or write error fails the task and returns before success(); the
                        // finally block still closes the stream and the response.
                        fail();
                        return;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                        response.close();
                    }
                    // success() sets STATUS_DOWNLOAD_FINISH, which also stops the progress timer
                    // at its next tick.
                    success();
                } else {
                    response.close();
                    fail();
                }
            }
        });

    }

    /**
     * Fraction of fileSize written by all threads: threadNum 2 with lengths {300, 200} and
     * fileSize 1000 gives 0.5.
     */
    private double getCompleteRate() {
        double rate = 0.0;
        int sum = 0;
        for (int i = 0; i < threadNum; i++) {
            sum += lengths[i];
        }
        rate = sum * 1.0 / fileSize;
        return rate;
    }


    @Override
    public void execute() {
        url = getRequest().getUrl();
        targetFile = getLocalPath();
        preDownload();
    }
    /**
     * Downloads one part by requesting the whole URL, skipping startPos bytes of the stream and
     * writing up to currentPartSize bytes into currentPart, the RandomAccessFile the caller passes
     * in.
     */
    public class DownloadThread extends Thread{
        private static final int BUFFER = 1024;
        private final long startPos;
        private final long currentPartSize;
        private final RandomAccessFile currentPart;
        private final DownloadInfo.Segment seg;
        int num;
        public DownloadThread(DownloadInfo.Segment seg,int num,long start, long currentPartSize, RandomAccessFile currentPart) {
            this.seg = seg;
            this.num = num;
            this.startPos = start;
            this.currentPartSize = currentPartSize;
            this.currentPart = currentPart;
        }

        @Override
        public void run() {
            super.run();
            // 开始下载切片
            Call call = HttpHelper.getClient().getHttpClient().newCall(new Request.Builder().get().url(url).build());
            try {
                okhttp3.Response execute = call.execute();
                int code = execute.code();
                BobtailLog.getInstance().d(TAG," code:",code);


                if (code==200){
                    ResponseBody body = execute.body();
                    if (body != null) {
                        InputStream is = body.byteStream();
                        is.skip(startPos);// 跳过startPos个字节，表明该线程只下载自己负责的那部分文件
                        byte[] buffer = new byte[BUFFER];
                        int hasRead;
                        // Ends when this part reaches currentPartSize, the stream ends or status
                        // leaves STATUS_DOWNLOADING; after each chunk it recomputes the overall
                        // rate and calls success() once all parts together reach fileSize.
                        while (lengths[num] < currentPartSize && (hasRead = is.read(buffer)) > 0&& status == STATUS_DOWNLOADING) {
                            currentPart.write(buffer, 0, hasRead);
                            lengths[num] += hasRead;
                            if (seg != null) {
                                seg.downloaded(hasRead);
                            }
                            double completeRate = getCompleteRate();
                            if (completeRate>=1.0){
                                success();
                            }

                        }
                        is.close();
                    }else {

                        BobtailLog.getInstance().d(TAG," fail execute.body() == null");

                        fail();
                    }

                    // currentPart is closed only on a 200 reply; any other code ends the thread
                    // without calling fail().
                    currentPart.close();

                }

            } catch (IOException e) {
                // An IOException from the call or the stream fails the whole task.
                fail();
                e.printStackTrace();
                BobtailLog.getInstance().d(TAG," IOException:",e.toString());

            }
        }
    }
}
