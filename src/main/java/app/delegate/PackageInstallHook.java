/*
 * Declares hooks used during package installation: accepting a package by its signatures,
 * appendPackageForXRedirectIO on a path, dex2oat compilation, and disabling local dex2oat
 * redirection.
 */
package app.delegate;

import android.content.pm.Signature;

public interface PackageInstallHook {
    String appendPackageForXRedirectIO(String path, String packageName);
    boolean dex2oat(String source, String target, boolean force);
    void disableLocalDex2OatRedirect();
    boolean acceptInstall(String packageName, Signature[] signatures);
}
