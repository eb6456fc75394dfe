/*
 * Hands out new builders for plain, auto-decode and zip download tasks. It also keeps one shared
 * queue per key object, so callers using the same key get the same queue.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadZipTaskBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloaderFactory {

    private final static Map<Object, IDownloadQueue> queueMap=Collections.synchronizedMap(new HashMap<>());

    /**
     * Reads the map first without locking. On a miss it locks the map and re-checks before
     * inserting, so concurrent first callers with one key end up with one queue. A null key is
     * stored like any other, since HashMap accepts null.
     */
    public static IDownloadQueue getQueue(Object order){
        IDownloadQueue ret=queueMap.get(order);
        if (ret!=null){
            return ret;
        }
        synchronized (queueMap){
            if (!queueMap.containsKey(order)){
                queueMap.put(order,newQueue());
            }
            return queueMap.get(order);
        }
    }

    /**
     * @return Downloader Builder
     */
    public static IDownloadTaskBuilder newDownloadTaskBuilder(){
        return new DownloadTaskBuilder();
    }

    public static IDownloadTaskBuilder newDownloadAutoDecodeTaskBuilder() {
        return new DownloadAutoDecodeTaskBuilder();
    }

    /**
     * @return  Downloader Builder
     */
    public static IDownloadZipTaskBuilder newDownloadZipTaskBuilder(){
        return new DownloadZipTaskBuilder();
    }

    /**
     * a new download queue
     * @return download queue
     */
    public static IDownloadQueue newQueue(){
        return new DownloadQueue();
    }


}
