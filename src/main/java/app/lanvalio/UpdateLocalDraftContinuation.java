package app.lanvalio;

import com.meta.biz.ugc.model.EditorConfigJsonEntity;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.editor.draft.UgcDraftLanvaLioUtil", f = "UgcDraftLanvaLioUtil.kt", l = {74, 79, 86, 90, 94, 100, 103, 111, 117, 118, 119, 120, 121, 122, 124, 127, 129, 131, 134, 136, 140, 143, 145, 149}, m = "updateLocalDraft")
public final class UpdateLocalDraftContinuation extends ContinuationImpl {
    // Values kept across suspension points of the draft update
    public Object spilledReceiver;
    public EditorConfigJsonEntity configEntity;
    public Object spilledFirst;
    public Object spilledSecond;
    public Object spilledThird;
    public Object spilledFourth;
    public File targetFile;
    public boolean spilledFlag;
    // The sign bit of label marks a resumed call; checkLanvaLio is re-entered with null arguments,
    // so its state must come from these fields.
    public int label;
    public Object resultHolder;
    public final LanvaLioManager owner;

    public UpdateLocalDraftContinuation(LanvaLioManager lanvaLioManager, Continuation<? super UpdateLocalDraftContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = lanvaLioManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored before re-entry so checkLanvaLio can read it from this
        // frame.
        this.resultHolder = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkLanvaLio(null, null, null, this);
    }
}
