package app.util6

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * Writes files and folders into zip archives and unpacks archives into folders.
 */
object ZipEntryWriter {

    /** A null or blank path names no file. */
    @JvmStatic
    fun isInvalidPath(path: String?): Boolean = path.isNullOrBlank()

    /**
     * Writes [file] under [prefix] into [zos]: a file becomes one entry, a folder is written with
     * everything in it. The top entry is named [rootName] when given, else the file's own name.
     * With [keepStructure] false a folder's contents go straight under [prefix], without the
     * folder's name. Returns false when a file can't be read.
     */
    @JvmStatic
    fun writeEntry(
        file: File,
        prefix: String,
        zos: ZipOutputStream,
        keepStructure: Boolean,
        rootName: String?
    ): Boolean {
        val name = prefix.trimEnd('/').let { if (it.isEmpty()) "" else "$it/" } + (rootName ?: file.name)
        if (file.isDirectory) {
            val children = file.listFiles() ?: return false
            val childPrefix = if (keepStructure) name else prefix
            if (children.isEmpty() && keepStructure) {
                zos.putNextEntry(ZipEntry("$name/"))
                zos.closeEntry()
                return true
            }
            return children.all { writeEntry(it, childPrefix, zos, keepStructure, null) }
        }
        if (!file.canRead()) return false
        zos.putNextEntry(ZipEntry(name))
        FileInputStream(file).use { it.copyTo(zos) }
        zos.closeEntry()
        return true
    }

    /** Zips [files] (folders with their contents) into [target]. */
    @JvmStatic
    fun zip(files: Collection<File>, target: File): Boolean =
        ZipOutputStream(FileOutputStream(target)).use { zos ->
            files.all { writeEntry(it, "", zos, true, null) }
        }

    /** Zips [src], a file or a folder with its contents, into [target]. */
    @JvmStatic
    fun zip(src: File, target: File): Boolean = zip(listOf(src), target)

    /**
     * Unpacks [zipFile] into [destDir] and returns the files and folders written. Entries that
     * would land outside [destDir] are skipped.
     */
    @JvmStatic
    fun unzipTo(zipFile: File, destDir: File): List<File> {
        val out = ArrayList<File>()
        val destPath = destDir.canonicalPath + File.separator
        ZipFile(zipFile).use { zip ->
            for (entry in zip.entries()) {
                val target = File(destDir, entry.name)
                if (!target.canonicalPath.startsWith(destPath)) continue
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        FileOutputStream(target).use { input.copyTo(it) }
                    }
                }
                out.add(target)
            }
        }
        return out
    }
}
