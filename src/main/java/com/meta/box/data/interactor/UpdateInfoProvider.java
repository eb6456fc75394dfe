/*
 * Single-method interface through which callers get the current UpdateInfo.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.UpdateInfo;

public interface UpdateInfoProvider {
    UpdateInfo getUpdateInfo();
}
