/*
 * For each UpdateResult a flow emits, logs it, fills the info's update event map with type,
 * result, patch result and both messages, and tracks an update result event. On success it also
 * posts the UpdateInfo to the interactor's LiveData and launches an UpdateCacheCleaner on the IO
 * dispatcher in the interactor's scope.
 */
package com.meta.box.data.interactor;

import androidx.lifecycle.MutableLiveData;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import com.meta.box.data.model.UpdateInfo;
import com.meta.pandora.data.entity.Event;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import logging.Logger2;

import java.util.Map;

public final class UpdateResultCollector<T> implements FlowCollector {
    public final UpdateAppInteractor interactor;

    public UpdateResultCollector(UpdateAppInteractor updateAppInteractor) {
        this.interactor = updateAppInteractor;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        UpdateResult updateResult = (UpdateResult) o;
        String patchMessage = updateResult.patchMessage;
        // patchMessage fills the %s placeholder; the other values are joined into the format text
        // directly.
        Logger2.instance.log("update-patch flow result:" + updateResult.success + " msg:" + updateResult.message + " patchMsg:%s",
                new Object[]{patchMessage});
        UpdateAppInteractor interactor = this.interactor;
        Event event = EventCatalog.UPDATE_RESULT;
        UpdateInfo info = updateResult.info;
        Map updateEventMap = info.getUpdateEventMap();
        updateEventMap.put("update_type", updateResult.updateType);
        boolean success = updateResult.success;
        // Booleans become the strings succeed or failed, e.g. success true with patchSuccess false
        // gives update_result succeed and patch_result failed.
        updateEventMap.put("update_result", success ? "succeed" : "failed");
        updateEventMap.put("patch_result", !updateResult.patchSuccess ? "failed" : "succeed");
        updateEventMap.put("patch_msg", patchMessage);
        updateEventMap.put("update_msg", updateResult.message);
        EventTracker.trackEvent(event, updateEventMap);
        if (success) {
            ((MutableLiveData) interactor.stateLazy.getValue()).postValue(info);
            // launch returns at once, so emit finishes without waiting for the cleanup.
            BuildersKt.launch$default(interactor.getScope(), Dispatchers.getIO(), null, new UpdateCacheCleaner(null), 2, null);
        }
        return Unit.INSTANCE;
    }
}
