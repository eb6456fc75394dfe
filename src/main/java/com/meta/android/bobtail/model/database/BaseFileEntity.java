/*
 * Plain holder for a file's name, size, local path and modification time. The fields are
 * protected, so subclasses and classes in this package can set them without the setters.
 */
package com.meta.android.bobtail.model.database;

public class BaseFileEntity {
    protected String fileName;
    protected long fileSize;
    protected String localPath;
    protected long modifyTime;

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
