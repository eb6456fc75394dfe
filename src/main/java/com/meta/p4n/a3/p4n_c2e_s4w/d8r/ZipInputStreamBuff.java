/*
 * Binds a DownloadZipTask to its fill cache, position and ratio. Each read block goes to
 * DownloadZipTask.reportInitProgress, and that call's boolean is returned to the reader.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

public final class ZipInputStreamBuff implements DownloadTask.IInputStreamBuff {

    public final DownloadZipTask task;
    public final DownloadTask.FillCache fillCache;
    public final long position;
    public final double ratio;

    public ZipInputStreamBuff(DownloadZipTask head, DownloadTask.FillCache fillCache, long position, double ratio){
        this.task = head;
        this.fillCache=fillCache;
        this.position=position;
        this.ratio=ratio;
    }

    @Override
    public boolean on(int blockSize, byte[] buf) {
        return DownloadZipTask.reportInitProgress(task,fillCache,position,ratio,blockSize,buf);
    }
}
