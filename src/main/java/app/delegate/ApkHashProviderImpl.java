package app.delegate;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil;
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.ZipParserUtil;

import java.io.File;

/**
 * Hashes APKs by the byte range of their zip central directory. getApkHash resolves a package's
 * base.apk through the path provider and passes it to getCentralDirHash.
 */
public final class ApkHashProviderImpl implements ApkHashProvider {

    @Override
    public String getCentralDirHash(File file) {
        String hash;
        // A null or missing file yields null before any parsing happens.
        if (file == null || !file.exists()) {
            return null;
        }
        Seg centralDirSeg = ZipParserUtil.getCentralDirSeg(file);
        if (centralDirSeg != null) {
            // SHA-1 is taken over only the central-directory segment, from its begin to its end
            // offset.
            hash = HashUtil.SHA1.get(file, centralDirSeg.begin, centralDirSeg.end);
        } else {
            // No central directory found means no hash.
            hash = null;
        }
        return hash;
    }

    @Override
    public final String getApkHash(String packageName) {
        // A null or empty package name returns null without touching the file system.
        if (!(packageName == null || packageName.length() == 0)) {
            File packageDir = AppRuntime.INSTANCE.getPathProvider().getPackageDir(packageName);
            return getCentralDirHash(new File(packageDir, "base.apk"));
        }
        return null;
    }
}
