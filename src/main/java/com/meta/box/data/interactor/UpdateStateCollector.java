/*
 * Collects UIState updates from an update install and mirrors them into the ArchiveInteractor. The
 * downloading flag goes true while installing and false on success or failure. The outcome is then
 * passed on: success to onInstallFinished, failure to the download listener.
 */
package com.meta.box.data.interactor;

import androidx.lifecycle.MutableLiveData;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.game.UIState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UpdateStateCollector<T> implements FlowCollector {

    public final ArchiveInteractor archiveInteractor;

    public UpdateStateCollector(ArchiveInteractor archiveInteractor) {
        this.archiveInteractor = archiveInteractor;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        UIState uIState = (UIState) t;
        // Any other UIState subtype is ignored and leaves the flag unchanged.
        if (uIState instanceof UIState.UpdateInstalling) {
            ((MutableLiveData) this.archiveInteractor.getDownloadingHolder().getValue()).setValue(Boolean.TRUE);
        } else if (uIState instanceof UIState.UpdateInstallSuccess) {
            ((MutableLiveData) this.archiveInteractor.getDownloadingHolder().getValue()).setValue(Boolean.FALSE);
            // The flag is cleared before onInstallFinished runs, so observers see installing end
            // first.
            UIState.UpdateInstallSuccess success = (UIState.UpdateInstallSuccess) uIState;
            this.archiveInteractor.onInstallFinished(success.getApp(), success.getApkFile(), 1);
        } else if (uIState instanceof UIState.UpdateInstallFailure) {
            ((MutableLiveData) this.archiveInteractor.getDownloadingHolder().getValue()).setValue(Boolean.FALSE);
            MetaAppInfoEntity app = ((UIState.UpdateInstallFailure) uIState).getApp();
            // Failure goes to the download listener's onFailed with -1 and 1 as the extra
            // arguments.
            this.archiveInteractor.getDownloadListener().onFailed(app, -1L, 1);
        }
        return Unit.INSTANCE;
    }
}
