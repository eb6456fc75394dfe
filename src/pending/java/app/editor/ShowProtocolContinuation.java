/*
 * State holder for a suspended awaitDevicePermissionPopup call on LegalDialogScene, with a spilled
 * scene, a resume label and the resumed result. invokeSuspend stores the result and flags a resume
 * by setting the sign bit of label. By the Kotlin coroutine convention, the called function then
 * continues from this object.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.main.LegalDialogScene", f = "Scene.kt", l = {351, 362}, m = "showProtocal")
public final class ShowProtocolContinuation extends ContinuationImpl {
    public LegalDialogScene spilledScene;
    public Object result;
    public int label;
    public final LegalDialogScene scene;

    public ShowProtocolContinuation(LegalDialogScene legalDialogScene, Continuation<? super ShowProtocolContinuation> continuation) {
        super((Continuation) continuation);
        this.scene = legalDialogScene;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LegalDialogScene.awaitDevicePermissionPopup(this.scene, this);
    }
}
