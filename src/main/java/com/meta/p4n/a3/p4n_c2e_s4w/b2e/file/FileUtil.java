/*
 * Provides recursive file-system helpers built on java.io.File: listing, deleting with a filter or
 * age limit, removing empty directories, copying, moving, sizing and parent creation. Each
 * operation checks whether a path is a directory and recurses over its child names, handling
 * regular files at the leaves. Boolean results are combined with short-circuit AND, so once one
 * child fails, later siblings are not visited. Copies stream data through NIO channels in
 * fixed-size chunks and report progress. Moves rename files one by one after creating the
 * destination's parent folder.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.b2e.file;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.LazyUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FileFilter;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FilePairFilter;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FileVisitor;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.OnProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class FileUtil {

    /**
     * Chunk size for channel copies: 32 KiB per read.
     */
    private static final int BUFF_SIZE = 32 * 1024;

    /**
     * Default delete filter that accepts every file.
     */
    private static final FileFilter ALWAYS_TRUE = file -> true;

    /**
     * No-op listener used when the caller supplies none.
     */
    private static OnProgress EMPTY_PROGRESS_LISTENER = progress -> {};

    /**
     * Default move filter that accepts every source/destination pair.
     */
    private static final FilePairFilter ALWAYS_TRUE_2 = (src, dest) -> true;

    // ------------------------------------------------------------ Dir Children ------------------------------------------------------------

    public static List<File> children(File dir) {
        List<File> result = new ArrayList<>();
        // Only regular files reach the visitor, so directories themselves never appear in the
        // list.
        visit(dir, result::add);
        return result;
    }

    // ------------------------------------------------------------ Dir delete ------------------------------------------------------------

    public static void deleteAllEmptyDir(String dir) {
        deleteAllEmptyDir(new File(dir));
    }

    public static void deleteAllEmptyDir(File dir) {
        // Recurses depth-first so children are removed before their parent. Files are never
        // deleted here, because a file path skips the directory branch.
        if (!dir.exists()) return;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteAllEmptyDir(new File(dir, child));
                }
            }
            // File.delete only succeeds on an empty directory, so a directory that still holds
            // files stays in place. Example: a/b/ empty and a/c.txt leaves a/ with c.txt and
            // removes b/.
            dir.delete();
        }
    }

    // ------------------------------------------------------------ dir/file delete ------------------------------------------------------------

    public static boolean delete(String path) {
        // A null path returns false here, while delete(File) treats a null File as success.
        if (path == null) return false;
        return delete(path, ALWAYS_TRUE);
    }

    public static boolean delete(String path, FileFilter filter) {
        if (path == null) return false;
        return delete(new File(path), filter);
    }

    public static boolean delete(File src) {
        return delete(src, ALWAYS_TRUE);
    }

    public static boolean delete(File src, FileFilter filter) {
        // A null or missing target counts as already deleted.
        if (src == null || !src.exists()) return true;

        if (src.isDirectory()) { // 是目录
            String[] children = src.list();
            boolean result;
            if (children != null) {
                result = true;
                for (String child : children) {
                    // After the first failing child, && skips the calls for the remaining
                    // children, so they are left untouched.
                    result = result && delete(new File(src, child), filter);
                }
            } else {
                result = true;
            }

            // Lists again because the filter may have kept some files. A directory that is not
            // empty is kept, and the result can still be true. Example: the filter rejects one
            // file, so the method returns true and the directory stays.
            children = src.list();
            if (children != null && children.length != 0) return result;

            if (result) {
                result = src.delete();
            }
            return result;
        } else if (src.isFile()) { // 是文件
            // A file rejected by the filter is kept and still counts as success.
            if (filter.is(src)) {
                return src.delete();
            } else {
                return true;
            }
        } else {
            // 是 other (如设备等)
            return false;
        }
    }

    public static boolean delete(String path, long olderThanMs) {
        if (path == null) return false;
        return delete(new File(path), olderThanMs);
    }

    public static boolean delete(File src, long olderThanMs) {
        final long now = System.currentTimeMillis();
        // now is captured once so every file is compared against the same instant. Directories are
        // not tested by age; they are removed once they become empty.
        return delete(src, file -> isOlderThan(now, olderThanMs, file));
    }

    /**
     * 是不是比now早olderThanMs 毫秒，true为是，false为否
     */
    private static boolean isOlderThan(long now, long olderThanMs, File src) {
        // Strictly greater than. Example: now 10000, lastModified 4000 and olderThanMs 6000 gives
        // 6000 > 6000, false, so the file is kept.
        return now - src.lastModified() > olderThanMs;
    }

    // ------------------------------------------------------------ dir/file copy ------------------------------------------------------------

    public static boolean copy(String src, String dest) {
        if (src == null || dest == null) return false;
        return copy(new File(src), new File(dest));
    }

    public static boolean copy(File src, File dest) {
        // Any path that is not a directory goes to copyFile, including a missing source, which
        // copyFile logs and reports as false.
        if (src.isDirectory()) {
            return copyDir(src, dest);
        } else {
            return copyFile(src, dest);
        }
    }

    private static boolean copyDir(File src, File dest) {
        // Copying a directory onto itself is a no-op success.
        if (isSame(src, dest)) return true;
        if (!mkdirs(dest)) return false;
        String[] children = src.list();
        // An unreadable source listing fails the copy, unlike moveDir, which treats it as success.
        if (children == null) return false;

        boolean result = true;
        for (String child : children) {
            File childSrc = new File(src, child);
            File childDest = new File(dest, child);
            if (childSrc.isDirectory()) {
                // Short-circuit: after the first failed child, the remaining children are not
                // copied.
                result = result && copyDir(childSrc, childDest);
            } else {
                result = result && copyFile(childSrc, childDest);
            }
        }
        return result;
    }

    private static boolean copyFile(File src, File dest) {
        return copyFile(src, dest, EMPTY_PROGRESS_LISTENER);
    }

    public static boolean copyFile(File src, File dest, OnProgress progressListener) {
        // Same canonical file: nothing is copied and progress jumps straight to complete.
        if (isSame(src, dest)) {
            progressListener.on(1f);
            return true;
        }

        if (!src.isFile()) {
            Logger2.logger.n("<h4xd6d> not a file %s", src);
            return false;
        }

        // Kept as double so the progress ratio below is not integer division. An empty source hits
        // end of stream on the first read, so the ratio is never computed with a zero divisor.
        final double srcBytes = src.length();
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            // FileOutputStream truncates an existing dest. It does not create missing parent
            // folders, so a missing parent throws and the method returns false.
            out = new FileOutputStream(dest);
            FileChannel channelIn = in.getChannel();
            FileChannel channelOut = out.getChannel();

            ByteBuffer buff = ByteBuffer.allocate(BUFF_SIZE);
            for (int k = 0; ; k++) {
                // Resets the buffer before each read so the full 32 KiB is available.
                buff.clear();
                // read returns -1 only at end of file, which ends the loop with a final 100%
                // report.
                if (channelIn.read(buff) == -1) {
                    progressListener.on(1f); // 100%
                    break;
                }
                // Manual flip: limit becomes the bytes just read, and position returns to 0 so
                // write sends exactly those bytes.
                buff.limit(buff.position());
                buff.position(0);
                channelOut.write(buff);
                // Reports on chunk 0 and then every 64 chunks, about every 2 MiB (64 × 32 KiB).
                // The value is bytes written so far divided by the source length.
                if (k % 64 == 0) {
                    // 每 64 个块报告一次进度
                    progressListener.on((float) (channelOut.size() / srcBytes));
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closes both streams whether the copy succeeded or threw.
            LazyUtil.close(in, out);
        }

        return false;
    }

    // ------------------------------------------------------------ dir/file move ------------------------------------------------------------

    public static boolean move(String src, String dest) {
        return move(src, dest, ALWAYS_TRUE_2);
    }

    public static boolean move(String src, String dest, FilePairFilter filter) {
        if (src == null || dest == null) return false;
        return move(new File(src), new File(dest), filter);
    }

    public static boolean move(File src, File dest) {
        return move(src, dest, ALWAYS_TRUE_2);
    }

    public static boolean move(File src, File dest, FilePairFilter filter) {
        // A missing source is not a directory, so it goes to moveFile, which returns false for it.
        if (src.isDirectory()) {
            return moveDir(src, dest, filter);
        } else {
            return moveFile(src, dest, filter);
        }
    }

    private static boolean moveDir(File src, File dest, FilePairFilter filter) {
        try {
            // Files are renamed one at a time; the source directories themselves are not removed.
            if (!src.exists()) return false;
            if (!mkdirs(dest)) return false;
            String[] children = src.list();
            // An unreadable source listing counts as success here.
            if (children == null) return true;
            boolean result = true;
            for (String child : children) {
                File childSrc = new File(src, child);
                File childDest = new File(dest, child);
                if (childSrc.isDirectory()) {
                    // Short-circuit: after the first failure, remaining children are not moved.
                    result = result && moveDir(childSrc, childDest, filter);
                } else {
                    result = result && moveFile(childSrc, childDest, filter);
                }
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean moveFile(File src, File dest, FilePairFilter filter) {
        try {
            if (!src.exists()) return false;
            // A pair rejected by the filter is skipped and still reported as success.
            if (filter.is(src, dest)) {
                // Creates dest's parent folder first. Its result is ignored and only renameTo's
                // outcome is returned.
                preWrite(dest);
                return src.renameTo(dest);
            } else {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    // ------------------------------------------------------------ size ------------------------------------------------------------

    public static long size(String dirOrFile) {
        if (dirOrFile == null) return 0;
        return size(new File(dirOrFile));
    }

    public static long size(File dirOrFile) {
        // Missing paths, unreadable directories and paths that are neither file nor directory all
        // add 0.
        if (!dirOrFile.exists()) return 0;
        if (dirOrFile.isFile()) {
            return dirOrFile.length();
        } else if (dirOrFile.isDirectory()) {
            long result = 0;
            File[] children = dirOrFile.listFiles();
            if (children == null) return 0;
            for (File child : children) {
                // Recursive sum of regular-file lengths through all nested directories.
                result += size(child);
            }
            return result;
        }

        return 0;
    }

    // ------------------------------------------------------------ other 写时确保父目录存在 ------------------------------------------------------------

    public static boolean preWrite(String path) {
        if (path == null) return false;
        return preWrite(new File(path));
    }

    public static boolean preWrite(File dest) {
        // An existing dest or an existing parent folder means there is nothing to create.
        if (dest.exists()) return true;
        // getAbsoluteFile is applied first so a bare relative name such as "a.txt" still resolves
        // to a non-null parent.
        File destFolder = dest.getAbsoluteFile().getParentFile();
        if (destFolder.exists()) return true;
        if (!destFolder.mkdirs()) {
            Logger2.logger.n("<h4xd6d> preWrite failed %s", dest);
            return false;
        }
        return true;
    }

    public static boolean mkdirs(String dir) {
        if (dir == null) return false;
        return mkdirs(new File(dir));
    }

    public static boolean mkdirs(File dir) {
        final boolean existed = dir.exists();
        // Any existing path counts as success, even if it is a regular file rather than a
        // directory.
        if (existed) return true;
        return dir.mkdirs();
    }

    // ------------------------------------------------------------ isSame ------------------------------------------------------------

    public static boolean isSame(File left, File right) {
        String leftPath;
        try {
            // Canonical paths resolve "." and ".." segments and links, so two spellings of one
            // file compare equal. If that fails, the absolute path is used instead.
            leftPath = left.getCanonicalPath();
        } catch (Throwable ignore) {
            leftPath = left.getAbsolutePath();
        }
        String rightPath;
        try {
            rightPath = right.getCanonicalPath();
        } catch (Throwable ignore) {
            rightPath = right.getAbsolutePath();
        }
        return leftPath.equals(rightPath);
    }

    // ------------------------------------------------------------ visit ------------------------------------------------------------

    public static void visit(File dirOrFile, FileVisitor visitor) {
        // Walks depth-first and calls the visitor only for regular files. Missing paths and
        // special files are skipped.
        if (!dirOrFile.exists()) return;
        if (dirOrFile.isDirectory()) {
            String[] children = dirOrFile.list();
            if (children != null) {
                for (String child : children) {
                    visit(new File(dirOrFile, child), visitor);
                }
            }
        } else if (dirOrFile.isFile()) {
            try {
                // A throwing visitor is printed and ignored, so traversal continues with the
                // remaining files.
                visitor.on(dirOrFile);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
