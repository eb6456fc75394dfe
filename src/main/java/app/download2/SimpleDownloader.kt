/*
 * Wraps the download library behind one shared queue. startDownload builds a three-thread task
 * that saves to the given file, joins the queue under a name and starts asynchronously, forwarding
 * progress and completion to plain Kotlin lambdas. The other methods query that same queue, or
 * check an existing file's MD5 against an expected value.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import app.util6.FileCheckCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object SimpleDownloader {
    /**
     * Held by the singleton, so every task started here queues together and can later be looked up
     * by name.
     */
    val queue: IDownloadQueue = DownloaderFactory.newQueue()//默认队列
    fun startDownload(
        file: File,
        url: String, name: String?=null,
        whenProgress: ((cur: Long, total: Long) -> Unit)? = null,
        whenComplete: (success:Boolean) -> Unit,
    ) {
        /*下载核心类，里面的参数用kotllin的lamda 而非Java回调类，这让回调写起来简单。但注意，千万别写错回调类
        * */
        DownloaderFactory.newDownloadTaskBuilder()//创建一个下载器
            .saveFile(file)//保存文件
            .whenProgress { cur, total ->
                whenProgress?.invoke(cur,total)//别写成 runMain
            }.whenComplete { success,cache, error, ms, doChangeCache ->
                whenComplete.invoke(success)//别写成 runMain

            }
            .setQueue(
                queue, name ?: file.name,//如果没有名字就用文件名
                0, 0L
            )//加入下载队列以便排队
            .url(url)//填写下载地址
            .threadCount(3)//下载线程数
            .build()//建立
            .startAsync()//异步开始下载
    }

    fun isDownloadCurrent(file:File):Boolean
    {
        // The lookup uses file.name, so a task started with a custom name matches only when that
        // name equals the file name.
        return queue.isCurrent(file.name)
    }

    suspend fun isDownloaded(file: File,name:String):Boolean{
        // A missing or empty file returns false without being hashed.
        if(file.exists()&& file.length()>0)
        {
            // The hash is computed on the IO dispatcher, and the comparison ignores case, so an
            // upper-case expected hash still matches.
            val fileMd5=withContext(Dispatchers.IO) { FileCheckCoroutine(file).md5Low() } as String
            if(fileMd5.equals(name,true))
            {
                return true
            }
        }
        return false
    }
}
