/*
 * Handles the install side of a streamed APK. It decides which zip entries matter and how
 * urgently, and it names the local file each entry is rebuilt into. It then finishes each rebuilt
 * file by running dex optimisation, unpacking native libraries or reading signatures. Package name
 * and base directory must be set before the rebuild callbacks. Lib entry names go through
 * addZipPreChunkFilter and whenZipPreChunkComplete so that the ABI is known before
 * addZipChunkPriority and addZipRebuildFilter filter libs. forceCheck then verifies both outputs,
 * clearing caches and retrying once, and fills the signatures when no sig.zip arrived.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r;

import android.content.pm.Signature;
import android.text.TextUtils;

import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.AbiDetectException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.AbiEmptyButReceivedLibFileException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.Dex2OatException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.UnzipLibSoException;
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.__ErrorCodeException__;
import com.meta.p4n.a3.p4n_c2e_s4w.h4r.Blacklist;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.ExceptionHandler;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.INetInstaller;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils.ApkFilter;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils.ClassesDex;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils.LibSo;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils.MetaInf;
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.utils.Utils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import logging.Logger2;

public class NetInstaller implements INetInstaller {
    private static final String SIG_FILE_NAME = "sig.zip";
    private static final String LIB_SO_REBUILD_ZIP_FILE_NAME = "libSo.zip";
    private static final String BASE_APK = "base.apk";
    /**
     * Dex entries are rebuilt straight into base.apk, so onRebuildComplete receiving a file named
     * base.apk is what starts dex optimisation.
     */
    private static final String CLASSES_DEX_REBUILD_ZIP_FILE_NAME = BASE_APK;

    private volatile String packageName = null;
    private volatile File baseApkDir = null;
    /**
     * Stays null until whenZipPreChunkComplete runs, and while it is empty every lib entry is
     * accepted.
     */
    private volatile String abi = null;
    private volatile Signature[] sig = null;
    /**
     * Computed only in setPackageName from forceFullLib and Blacklist.FullLib, so setForceFullLib
     * must be called before setPackageName to have any effect.
     */
    private volatile boolean fullLib = false;

    /**
     * 需要全量lib
     */
    private boolean forceFullLib = false;

    /**
     * May be null, in which case ABI problems are not reported anywhere.
     */
    private ExceptionHandler exceptionHandler;

    /**
     * Error code carried by the Dex2OatException and UnzipLibSoException built in forceCheck.
     */
    private static final long ERROR_CODE = 6;

    /**
     * Returns 2 for classes*.dex, 1 for a wanted .so under lib/, -1 for a .so of another ABI, and
     * 0 for everything else. With fullLib set or no ABI detected every lib gets 1, and the
     * empty-ABI case is also reported to the handler. For example, with abi arm64-v8a,
     * lib/x86/libfoo.so gets -1.
     */
    @Override
    public int addZipChunkPriority(String set) {
        if (ApkFilter.isType(set, ApkFilter.FileType.CLASSES_DEX)) {
            return 2;
        }
        if (ApkFilter.isType(set, ApkFilter.FileType.LIB)) {
            Logger2.instance.verbose("<h4xd6d> fillLib=%s, abi=%s", fullLib, abi);
            if (fullLib) {
                return 1;
            }
            if (TextUtils.isEmpty(abi)) {
                if (exceptionHandler != null) {
                    exceptionHandler.on(new AbiEmptyButReceivedLibFileException(packageName, fullLib, set));
                }
                return 1;
            } else {
                return ApkFilter.isLibMatchAbi(set, abi) ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Selects native library entries so their names can be collected for whenZipPreChunkComplete
     * before an ABI is chosen.
     */
    @Override
    public boolean addZipPreChunkFilter(String path) {
        return ApkFilter.isType(path, ApkFilter.FileType.LIB);
    }

    /**
     * Maps an entry to its target under baseApkDir/packageName: dex to base.apk, libs to
     * libSo.zip, signature blocks to sig.zip, and null otherwise. fullLib is not consulted, so
     * once an ABI is known a lib of another ABI returns null.
     */
    @Override
    public File addZipRebuildFilter(String path) {
        File file = null;
        if (ApkFilter.isType(path, ApkFilter.FileType.CLASSES_DEX)) {
            file = new File(baseApkDir, packageName + "/" + CLASSES_DEX_REBUILD_ZIP_FILE_NAME);
        } else if (ApkFilter.isType(path, ApkFilter.FileType.LIB)) {
            if (TextUtils.isEmpty(abi)) {
                file = new File(baseApkDir, packageName + "/" + LIB_SO_REBUILD_ZIP_FILE_NAME);
            } else {
                if (ApkFilter.isLibMatchAbi(path, abi)) {
                    file = new File(baseApkDir, packageName + "/" + LIB_SO_REBUILD_ZIP_FILE_NAME);
                }
            }
        } else if (ApkFilter.isType(path, ApkFilter.FileType.SIGNATURE)) {
            file = new File(baseApkDir, packageName + "/" + SIG_FILE_NAME);
        }
        return file;
    }

    /**
     * Verifies dex optimisation and lib unpacking, giving each one cache clear and one retry. A
     * second dex failure is logged, while a second lib failure throws.
     */
    @Override
    public void forceCheck() throws __ErrorCodeException__ {
        //dex2oat final check
        File optDir = new File(baseApkDir, "../../opt");
        // optDir lies two levels above baseApkDir, so a/b/c gives a/opt; onRebuildComplete uses
        // the same path.
        if (ClassesDex.instance.finalCheck(packageName, baseApkDir, optDir)) {
        } else {
            ClassesDex.instance.clearCache(packageName, optDir);
            if (ClassesDex.instance.finalCheck(packageName, baseApkDir, optDir)) {
            } else {
                // The exception is only logged, so the method goes on to the lib check.
                Dex2OatException exception = new Dex2OatException("final dex2oat check failed", ERROR_CODE);
                Logger2.instance.error(exception, "<h4xd6d> final dex2oat check failed");
            }
        }
        //unzip final check
        if (LibSo.instance.finalCheck(packageName, BASE_APK, baseApkDir)) {
        } else {
            LibSo.instance.clearCache(packageName, baseApkDir);
            if (LibSo.instance.finalCheck(packageName, BASE_APK, baseApkDir)) {
            } else {
                // Throwing here also skips the signature fallback below.
                UnzipLibSoException exception = new UnzipLibSoException("<h4xd6d> final unzip check failed", ERROR_CODE);
                throw exception;
            }
        }
        //for sig.zip not exists
        if (sig == null) {
            // Fallback when no sig.zip was rebuilt: the signatures are read from base.apk itself.
            sig = MetaInf.createSignature(getBaseApk());
        }
    }

    @Override
    public File getBaseApk() {
        return new File(baseApkDir, packageName + "/" + BASE_APK);
    }

    /**
     * Reads signatures from base.apk on the first call, unless onRebuildComplete or forceCheck has
     * already set them.
     */
    @Override
    public Signature[] getSig() {
        if (sig == null) {
            sig = MetaInf.createSignature(getBaseApk());
        }
        return sig;
    }

    @Override
    public boolean isFullLib() {
        return fullLib;
    }

    /**
     * Does no preparation: the argument is ignored and a message is logged.
     */
    @Override
    public void localPrepare(File baseApkDir) {
        Logger2.instance.d("not ready");
    }

    /**
     * Dispatches on the rebuilt file's name. A failed dex step is logged, while a failed unzip
     * throws. In every case the finally block deletes the file passed in and logs the delete
     * result.
     */
    @Override
    public void onRebuildComplete(File zip) {
        try {
            if (zip.getName().equals(CLASSES_DEX_REBUILD_ZIP_FILE_NAME)) {
                long startTime;
                long endTime;
                startTime = System.currentTimeMillis();
                Logger2.instance.i("<h4xd6d> dex2oat begin");
                File optDir = new File(baseApkDir, "../../opt");
                boolean success = ClassesDex.instance.opt(packageName, baseApkDir, optDir);
                endTime = System.currentTimeMillis();
                if (!success) {
                    Logger2.instance.error(new RuntimeException("dex2oat failed"), "<h4xd6d> dex2oat failed");
                }
                Logger2.instance.i("<h4xd6d> opt dex complete=%s with %s ms", success, endTime - startTime);
            } else if (zip.getName().equals(LIB_SO_REBUILD_ZIP_FILE_NAME)) {
                long startTime;
                long endTime;
                startTime = System.currentTimeMillis();
                Logger2.instance.i("<h4xd6d> unzip lib begin");

                // unzip is given the file name rather than the File, so this constant must match
                // the name addZipRebuildFilter used.
                if (!LibSo.instance.unzip(packageName, LIB_SO_REBUILD_ZIP_FILE_NAME, baseApkDir)) {
                    throw new RuntimeException("<h4xd6d> unzip lib so failed");
                }

                endTime = System.currentTimeMillis();
                Logger2.instance.i("<h4xd6d> unzip lib complete with %s ms", endTime - startTime);
            } else if (zip.getName().equals(SIG_FILE_NAME)) {
                long startTime;
                long endTime;
                startTime = System.currentTimeMillis();
                Logger2.instance.i("<h4xd6d> get sig begin");
                this.sig = MetaInf.createSignature(zip);
                endTime = System.currentTimeMillis();
                Logger2.instance.i("<h4xd6d> get sig complete with %s ms", endTime - startTime);
            }
        } finally {
            Logger2.instance.i("<h4xd6d> delete %s %s", zip, zip.delete());
        }
    }

    @Override
    public INetInstaller setBaseApkDir(File baseApkDir) {
        this.baseApkDir = baseApkDir;
        return this;
    }

    @Override
    public INetInstaller setExceptionHandler(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        return this;
    }

    /**
     * Not part of INetInstaller, so only callers holding the concrete type can use it.
     */
    public INetInstaller setForceFullLib(boolean forceFullLib) {
        this.forceFullLib = forceFullLib;
        return this;
    }

    @Override
    public INetInstaller setPackageName(String packageName) {
        this.packageName = packageName;
        // For example, forceFullLib false and Blacklist.FullLib.is returning false give fullLib
        // false, so libs are filtered by ABI.
        this.fullLib = forceFullLib || Blacklist.FullLib.is(packageName);
        return this;
    }

    @Override
    public void whenZipPreChunkComplete(Set<String> set) {
        Set<String> libNames = new HashSet<>();
        for (String filename : set) {
            // Takes the folder between the first and second slash, so lib/armeabi-v7a/libfoo.so
            // gives armeabi-v7a. Each name needs a second slash, or substring throws.
            int s = filename.indexOf("/") + 1;
            int e = filename.indexOf("/", s);
            libNames.add(filename.substring(s, e));
        }

        Logger2.instance.verbose("<h4xd6d> getAbi \nset:%s \nlibNames:%s", libNames, set);

        // An empty result leaves every lib entry accepted by addZipChunkPriority and
        // addZipRebuildFilter.
        abi = Utils.getAbi(libNames);
        if (!TextUtils.isEmpty(abi)) {
        } else {
            //alert
            if (!set.isEmpty()) {
                // An empty set is not reported; only lib names that yielded no ABI are.
                if (exceptionHandler != null) {
                    exceptionHandler.on(new AbiDetectException(packageName, fullLib, set));
                }
            }
        }
    }
}
