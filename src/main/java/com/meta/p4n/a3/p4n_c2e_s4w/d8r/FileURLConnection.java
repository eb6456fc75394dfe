/*
 * Presents a local file as a URLConnection, so a byte range can be taken from it the way it would
 * be from a server. The range starts as the whole file and is replaced whenever a Range header is
 * set. The length methods, getResponseCode and copyTo all read that range. Bytes move only through
 * copyTo into a caller's RandomAccessFile, because getInputStream throws.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.Map;

/**
 * 该类为一个 {@link URLConnection} 实现，属于一个适配器，用于文件的下载
 */
@SuppressWarnings({"unused"})
class FileURLConnection extends URLConnection {
    // 持有文件的指针
    private final RandomAccessFile raf;
    // 持有当前文件对象
    private final File file;
    // 定义当前所要下载的文件段
    private  Range range;
    // 链接要使用的头信息
    private final Map<String, String> mapHeaders = new ConcurrentHashMap<>();

    /**
     * 创建一个 {@link URLConnection} 的文件链接实现，用于文件下载
     * @param url 文件的下载信息
     * @param raf 持有的下载文件的指针
     */
    public FileURLConnection(URL url, RandomAccessFile raf) throws FileNotFoundException {
        super(url);
        this.raf = raf;
        file = new File(url.getFile());
        // For an empty file this gives begin 0 and end -1, so the content length is 0.
        range = new Range(0, file.length() - 1);
    }

    // Turns any parse failure into an unchecked exception that carries the offending text.
    private Long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Throwable e) {
            throw new RuntimeException(text, e);
        }
    }

    @Override
    public void connect() throws IOException { }
    // 将需要的文件片段复制到目标文件
    public void copyTo(RandomAccessFile randomAccessFile) throws IOException {
         // The end is inclusive, so the range 100..199 copies 100 bytes to the same offset in the
         // target file.
         IOUtil.copy(raf.getChannel(), range.begin, randomAccessFile.getChannel(), range.begin, range.end + 1 - range.begin);
    }

    @Override
    public int getContentLength() {
        return (int)(range.end + 1 - range.begin);
    }

    @Override
    public long getContentLengthLong() {
        return range.end + 1 - range.begin;
    }

    @Override
    @Deprecated
    public synchronized InputStream getInputStream() {
        throw new RuntimeException("use copyTo");
    }

    @Override
    public String getRequestProperty(String field) {
        String result = super.getRequestProperty(field);
        return result == null ? mapHeaders.get(field) : result;
    }
    // 获取资源返回的编码
    public int getResponseCode() throws IOException {
        // Without a Range header, the code only reflects whether the file exists: 200 or 404.
        if(getRequestProperty("Range") == null) {
            return file.exists() ? 200 : 404;
        }
        if(range.end + 1 > file.length())
            throw new IOException("out of range " + (range.end - 1) + ", max is " + file.length());

        return getRequestProperty("Range") != null ? 206 : (range.end + 1) == file.length() ? 200 : 500;
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        super.setRequestProperty(field, newValue);
        if("Range".equals(field)) {
            range = new Range();
            String[] ss = newValue.split("-");
            // Expects the form bytes=begin-end: bytes=100-199 sets begin to 100 and end to 199.
            // For bytes=100- the split yields one part, so reading ss[1] throws
            // ArrayIndexOutOfBoundsException.
            range.begin = parseLong(ss[0].substring("bytes=".length()));
            range.end = parseLong(ss[1]);
        }
        // Every header, Range included, is also kept in mapHeaders, which getRequestProperty uses
        // as its fallback.
        mapHeaders.put(field, newValue);
    }
    // 描述当前下载的文件区间
    public static class Range {
        long begin;
        long end;
        public Range(long begin, long end) {
            this.begin = begin;
            this.end = end;
        }
        public Range() {
            this(0, 0);
        }
    }

}
