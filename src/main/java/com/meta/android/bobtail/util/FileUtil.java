/*
 * File helpers for existence checks, recursive delete, listing with empty-array fallbacks,
 * recursive search by predicate, directory creation and recursive copy and move. The delete, find,
 * mkdirs, copy and move operations catch errors and report failure as false or an empty list
 * instead of throwing. copy and move pick copyDir/copyFile or moveDir/moveFile by whether the
 * source is a directory; the Dir variants recurse through children, and the File variants call
 * preFolder before writing. getFile creates only the parent folder of the path it returns.
 */
package com.meta.android.bobtail.util;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileUtil {
    /**
     * Returned when listing yields null, so the children and childrenNames callers never receive
     * null.
     */
    protected static final File[] EMPTY_FILES = new File[0];
    protected static final String[] EMPTY_NAMES = new String[0];

    public static boolean isFileExist(String filePath){
        // Null or empty paths give false without touching the file system.
        if(filePath==null || filePath.length()==0){
            return false;
        }

        return new File(filePath).exists();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * Depth-first: children go before their directory, and the first child that fails stops the
     * walk and returns false, leaving later entries in place. A path that does not exist counts as
     * deleted.
     */
    public static boolean delete(File file) {
        try {
            if (!file.exists()) {
                return true;
            }

            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children == null) {
                    return true;
                }
                for (File child : children) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
            return file.delete();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Unlike delete, this keeps going after a failed child; delete(child) is evaluated before all,
     * so it runs even once all is false. The returned value reflects only deleting file itself.
     */
    public static boolean deleteAll(File file) {
        boolean result = false;
        try {
            if (file.isDirectory()) {
                boolean all = true;
                File[] children = file.listFiles();
                if (children == null) {
                    return true;
                }
                for (File child : children) {
                    all = delete(child) && all;
                }
            }
            if (file.exists()) {
                result = file.delete();
            } else {
                result = true;
            }
        } catch (Throwable e) {

        }

        return result;
    }

    @FunctionalInterface
    public interface IGet1<R, T> {
        R get(T t);
    }

    public static File[] children(File file) {
        File[] children = file.listFiles();
        return children == null ? EMPTY_FILES : children;
    }

    public static File[] children(String path) {
        return children(new File(path));
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so add and remove throw
     * UnsupportedOperationException.
     */
    public static List<File> childrenList(File file) {
        return Arrays.asList(children(file));
    }

    public static List<File> childrenList(String path) {
        return Arrays.asList(children(path));
    }

    public static String[] childrenNames(File file) {
        String[] names = file.list();
        return names == null ? EMPTY_NAMES : names;
    }

    public static String[] childrenNames(String path) {
        return childrenNames(new File(path));
    }

    /**
     * Directories are walked but never added; only non-directory files are tested against the
     * predicate. A throw, such as a null Boolean being unboxed, is caught inside the call where it
     * happens, so sibling entries are still searched.
     */
    public static List<File> find(File file, IGet1<Boolean, File> get) {
        List<File> list = new ArrayList<>();
        try {
            if (!file.exists()) {
                return list;
            }
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        list.addAll(find(child, get));
                    }
                }
                return list;
            }
            if (get.get(file)) {
                list.add(file);
            }
        } catch (Throwable e) {
        }
        return list;
    }

    public static List<File> find(String path, IGet1<Boolean, File> get) {
        return find(new File(path), get);
    }

    public static boolean mkdirs(String path) {
        return mkdirs(new File(path));
    }

    /**
     * An existing path answers whether it is a directory, so an existing regular file gives false
     * instead of an attempt to create.
     */
    public static boolean mkdirs(File file) {
        try {
            if (file.exists()) {
                return file.isDirectory();
            }
            return file.mkdirs();
        } catch (Throwable e) {

        }

        return false;
    }

    public static boolean copy(String source, String target) {
        return copy(new File(source), new File(target));
    }

    public static boolean copy(File source, File target) {
        try {
            return source.isDirectory() ? copyDir(source, target) : copyFile(source, target);
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean move(String source, String target) {
        return move(new File(source), new File(target));
    }

    public static boolean move(File source, File target) {
        try {
            return source.isDirectory() ? moveDir(source, target) : moveFile(source, target);
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Creates the parent only when both the file and its parent are absent. A bare name has no
     * parent, so getParentFile() is null and the throw yields false; moveFile and copyFile ignore
     * this result.
     */
    public static boolean preFolder(File file) {
        try {
            if (!file.exists() && !file.getParentFile().exists()) {
                return file.getParentFile().mkdirs();
            }
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean preFolder(String path) {
        return preFolder(new File(path));
    }

    /**
     * Merges source into target one entry at a time and stops at the first failure, which can
     * leave a partial move; source directories themselves are not deleted, so they remain behind
     * empty.
     */
    public static boolean moveDir(File source, File target) {
        try {
            if (!source.exists()) {
                return false;
            }
            if (!target.exists()) {
                if (!target.mkdirs()) {
                    return false;
                }
            }
            String[] names = source.list();
            if (names == null) {
                return true;
            }
            for (String name : names) {
                File sourceFile = new File(source, name);
                File targetFile = new File(target, name);
                if (sourceFile.isDirectory()) {
                    if (!moveDir(sourceFile, targetFile)) {
                        return false;
                    }
                } else {
                    if (!moveFile(sourceFile, targetFile)) {
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    public static boolean moveFile(File source, File target) {
        try {
            if (!source.exists()) {
                return false;
            }
            preFolder(target);
            // The result of File.renameTo is returned directly; its behaviour depends on the
            // platform and can fail, for example across file systems.
            return source.renameTo(target);
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Mirrors moveDir but copies; files that already exist in target are overwritten because
     * FileOutputStream truncates on open.
     */
    public static boolean copyDir(File source, File target) {
        try {
            if (!source.exists()) {
                return false;
            }
            if (!target.exists()) {
                if (!target.mkdirs()) {
                    return false;
                }
            }
            String[] names = source.list();
            if (names == null) {
                return true;
            }
            for (String name : names) {
                File sourceFile = new File(source, name);
                File targetFile = new File(target, name);
                if (sourceFile.isDirectory()) {
                    if (!copyDir(sourceFile, targetFile)) {
                        return false;
                    }
                } else {
                    if (!copyFile(sourceFile, targetFile)) {
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    public static boolean copyFile(File source, File target) {
        try {
            if (!source.exists()) {
                return false;
            }
            preFolder(target);
            try (FileInputStream input = new FileInputStream(source); FileOutputStream output = new FileOutputStream(target)) {
                try (FileChannel fChannelIn = input.getChannel(); FileChannel fChannelOut = output.getChannel()) {
                    // One transfer from position 0 for the source's current size; the
                    // try-with-resources blocks close both channels and streams.
                    fChannelIn.transferTo(0, fChannelIn.size(), fChannelOut);
                }
            }
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Only ensures the parent directory exists; the file itself is not created, and a failed
     * mkdirs goes unreported.
     */
    public static File getFile(String path){
        File file = new File(path);
        createFolder(file);
        return file;
    }

    public static File getFile(String parent, String child){
        File file = new File(parent, child);
        createFolder(file);
        return file;
    }

    private static void createFolder(File file){

        //先创建文件所在目录
         if( null != file.getParentFile() && !file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }

    }

}
