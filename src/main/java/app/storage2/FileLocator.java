/*
 * Supplies root, temp, download and extract directories, a file name, and relative paths.
 */
package app.storage2;

import java.io.File;

public interface FileLocator {
  File getRootDir();
  String getFileName();
  File getTempDir();
  File getDownloadDir();
  File getExtractDir();
  String getRelativePath(File file);
}
