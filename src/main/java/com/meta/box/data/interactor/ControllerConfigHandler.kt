/*
 * Turns the controller config result into the ad-free entrance lock flag. The flag is true only
 * when the first result of the key lock members entrance has isHit equal to 1. A close/open event
 * is tracked on success, or a timeout event on a null or failed result. The flag is then written
 * to the owner's state and storage.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.controller.ControllerConfigResult
import timber.log.Timber

public class ControllerConfigHandler(
   private val viewModel: UserPrivilegeInteractor
) : Function1<DataResult<ControllerConfigResult>?, Unit>
{
    override fun invoke(appConfig: DataResult<ControllerConfigResult>?) {
       var isHit: Boolean = false;
        if (appConfig != null && appConfig.isSuccess) {
           val result = appConfig.data;
            isHit = result?.key_lock_members_entrance?.results?.firstOrNull()?.isHit == 1;
            Timber.d("ad_free_入口是否锁区%s", isHit);
            EventTracker.trackWithMap(EventCatalog.AD_FREE_LOCK_ENTRANCE, mapOf("status" to (if (isHit) "close" else "open")));
        } else {
            EventTracker.trackWithMap(EventCatalog.AD_FREE_LOCK_ENTRANCE, mapOf("status" to "timeout"));
        }
        // A null or failed result still sets the flag to false here.
        viewModel._adFreeFlag.value = isHit;
        viewModel.metaKV.userZalsaRexKV.metaAppMmkv.putBoolean("is_lock_entrance", isHit).commit();
    }

}
