/*
 * One object serves three callback interfaces. Decoded buffers go to DownloadTask.consumeBuffer,
 * hash checks go to DownloadTaskBuilder.defaultCheckHash, and pre-chunk file sets go to
 * DownloadZipTaskBuilder.handlePreChunkSet.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCheckHash;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkComplete;

import java.util.Set;

public final class DownloadCallbackAdapter implements DownloadTask.IDecodeInputStreamBuff, IDownloadCheckHash, IDownloadZipPreChunkComplete {
    @Override
    public void on(int readLength, byte[] buf, long position) {
        DownloadTask.consumeBuffer(readLength,buf,position);
    }

    @Override
    public void on(String localPath, String taskUrl) {
        DownloadTaskBuilder.defaultCheckHash(localPath,taskUrl);
    }

    @Override
    public void handle(Set fileSet) {
        DownloadZipTaskBuilder.handlePreChunkSet(fileSet);
    }
}
