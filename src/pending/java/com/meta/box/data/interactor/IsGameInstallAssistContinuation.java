/*
 * Keeps the suspended state of LaunchGameInteractor.isGameInstallAssist, with fields for an app
 * entity, a package name and a logger, and resumes it by calling the static form with the owning
 * interactor.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import logging.Logger2;
import logging.LogTree;

@DebugMetadata(c = "com.meta.box.data.interactor.LaunchGameInteractor", f = "LaunchGameInteractor.kt", l = {347, 350, 351}, m = "isGameInstallAssist")
public final class IsGameInstallAssistContinuation extends ContinuationImpl {
    public MetaAppInfoEntity appInfo;
    public int label;
    public String packageName;
    public Object result;
    public LogTree logger;
    public final LaunchGameInteractor interactor;

    public IsGameInstallAssistContinuation(LaunchGameInteractor owner, Continuation<? super IsGameInstallAssistContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = owner;
    }

    @Override
    public final Object invokeSuspend(Object activeResult) {
        this.result = activeResult;
        // Only the sign bit changes; label 3 becomes Integer.MIN_VALUE + 3.
        this.label |= Integer.MIN_VALUE;
        // Null and false are passed for the value arguments; the owning interactor comes from the
        // field set at construction.
        return LaunchGameInteractor.isGameInstallAssist(this.interactor, null, false, this);
    }

}
