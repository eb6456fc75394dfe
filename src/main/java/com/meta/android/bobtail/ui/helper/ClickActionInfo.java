package com.meta.android.bobtail.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.core.video.RewardVideoType;

/**
 * What a click on a video ad's action button does (its ad type with the download or web target)
 * and the text the button shows for it.
 */
public class ClickActionInfo {

    private final int type;
    private final String downloadUrl;
    private final String downloadPkg;
    private final String webUrl;

    public ClickActionInfo(int type, String downloadUrl, String downloadPkg, String webUrl) {
        this.type = type;
        this.downloadUrl = downloadUrl;
        this.downloadPkg = downloadPkg;
        this.webUrl = webUrl;
    }

    public int getType() {
        return type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadPkg() {
        return downloadPkg;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /** The button text for this ad type: download for app ads, detail for web and deeplink ads. */
    public String getStatusText(Context context) {
        return getStatusText(context, null);
    }

    /** The configured button text when there is one, else the text for this ad type. */
    public String getStatusText(Context context, String buttonContent) {
        if (!TextUtils.isEmpty(buttonContent)) {
            return buttonContent;
        }
        if (type == RewardVideoType.TYPE_APP) {
            return context.getString(R.string.bobtail_download);
        }
        return context.getString(R.string.bobtail_detail);
    }
}
