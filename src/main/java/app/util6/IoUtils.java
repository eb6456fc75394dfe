/*
 * Stream-closing and zip-extraction utilities. FileZipExtractor holds the archive. unzip records
 * the output directory, makes sure it exists, opens the archive and passes each entry with its own
 * stream to extractEntry. extractEntry writes a file or creates a directory under that output
 * directory and closes both streams. unzip casts itself to FileZipExtractor, so only that subclass
 * can call it.
 */
package app.util6;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class IoUtils {
    /**
     * Closes each non-null element and swallows IOException so that one failure does not stop the
     * rest. Other exceptions still propagate, and a null array throws NullPointerException.
     */
    public static void closeAll(Closeable[] closeableArr) {
        if (closeableArr.length == 0) {
            return;
        }
        for (Closeable closeable : closeableArr) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static abstract class ZipExtractor {
        /**
         * Set by unzip before any extractEntry call; every entry path is resolved against it.
         */
        public File outputDir;
        public boolean deleteSource;

        /**
         * Writes one entry under outputDir. The finally block always closes the output stream and
         * the given entry stream, even when the entry is skipped or writing fails.
         */
        public final void extractEntry(ZipEntry zipEntry, InputStream sourceIo) throws IOException {
            FileOutputStream outputIo = null;
            try {
                String entryName = zipEntry.getName();
                // Entries with a missing or empty name are skipped, and their stream is still
                // closed by the finally block.
                if (entryName == null || entryName.isEmpty()) {
                    return;
                }
                File entryOutpurFile = new File(outputDir, entryName);
                // Skip entries that would land outside the output directory
                String outputDirPath = outputDir.getCanonicalPath() + File.separator;
                // Canonical paths resolve ".." segments: with outputDir /data/out, the entry
                // "../x" becomes /data/x and fails the check. The trailing separator stops a
                // sibling such as /data/out2 from matching the /data/out prefix.
                if (!entryOutpurFile.getCanonicalPath().startsWith(outputDirPath)) {
                    return;
                }
                if (!zipEntry.isDirectory()) {
                    // Unzip file entry to output file path
                    File parentDir = entryOutpurFile.getParentFile();
                    // Creating missing parents lets a file entry be written before, or without,
                    // its directory entry.
                    if (!parentDir.exists() && !parentDir.mkdirs()) {
                        throw new IllegalStateException("Can't create directory for zip" +
                                " entry " + entryOutpurFile);
                    }
                    outputIo = new FileOutputStream(entryOutpurFile);
                    // A 4 MiB buffer (4,194,304 bytes) is allocated for each file entry, and the
                    // loop copies until read returns -1.
                    byte[] buf = new byte[1024 * 1024 * 4];
                    int readSize = 0;
                    while ((readSize = sourceIo.read(buf, 0, buf.length)) != -1) {
                        outputIo.write(buf, 0, readSize);
                    }
                } else {
                    // Create empty dir if not exist
                    if (!entryOutpurFile.exists() && !entryOutpurFile.mkdirs()) {
                        throw new IllegalStateException("Can't create directory for zip" +
                                " entry " + entryOutpurFile);
                    }
                }

            } finally {
                // sourceIo is closed here too, so each call needs its own entry stream, as unzip
                // supplies.
                IoUtils.closeAll(new Closeable[]{outputIo, sourceIo});
            }
        }

        /**
         * The cast below throws ClassCastException before any work unless this object is a
         * FileZipExtractor.
         */
        public final void unzip(File outputDir) throws IOException {
            this.outputDir = outputDir;
            // The flag is reset on every call, so the delete step at the end of this call is
            // skipped.
            deleteSource = false;
            FileZipExtractor extractor = (FileZipExtractor) this;
            File zipFile = extractor.zipFile;
            // Make sure output directory exists
            if (!extractor.outputDir.exists() && !extractor.outputDir.mkdirs()) {
                throw new IllegalStateException("Can't create directory for unzip" +
                        " decompress outputs");
            }

            ZipFile sourceZipFile = null;
            try {
                sourceZipFile = new ZipFile(zipFile);
                Enumeration<? extends ZipEntry> zipEntries = sourceZipFile.entries();
                while (zipEntries.hasMoreElements()) {
                    ZipEntry zipEntry = zipEntries.nextElement();
                    // Entries are handled in archive order. An exception from one entry ends the
                    // loop, and files already written stay in place.
                    extractor.extractEntry(zipEntry, sourceZipFile.getInputStream(zipEntry));
                }
            } finally {
                // The ZipFile is closed in finally, so the archive is released even when an entry
                // fails.
                if (sourceZipFile != null) {
                    sourceZipFile.close();
                }
            }

            // This line runs only after every entry succeeded, because an earlier exception leaves
            // the method first.
            if (extractor.deleteSource && !zipFile.delete()) {
                throw new IllegalStateException("Can't delete zip input file " + zipFile);
            }
        }
    }

    /**
     * Extractor bound to one archive file, which unzip reads through the zipFile field.
     */
    public static final class FileZipExtractor extends ZipExtractor {
        public final File zipFile;

        public FileZipExtractor(File zipFile) {
            this.zipFile = zipFile;
        }
    }
}
