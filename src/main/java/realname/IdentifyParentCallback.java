/*
 * UI callbacks the real-name flow uses to toggle progress and to show the identity, parent-help
 * and permission-denied views.
 */
package realname;

import com.meta.box.data.model.realname.IdentifyParentHelp;

public interface IdentifyParentCallback {
    void dismissProgress();

    void showIdentify();

    void showParentHelp(String loginData, IdentifyParentHelp helpData);

    void showPermissionDenied();

    void showProgress();
}
