/*
 * State holder for a suspended loadAndShow call on RecommendTagListScene, with a spilled scene, a
 * resume label and the resumed result. invokeSuspend stores the result and sets the sign bit of
 * label. By the Kotlin coroutine convention, loadAndShow then reuses this object instead of
 * creating a new continuation.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.main.RecommendTagListScene", f = "Scene.kt", l = {395, 421}, m = "show")
public final class RecommendTagListContinuation extends ContinuationImpl {
    public RecommendTagListScene spilledScene;
    public Object result;
    public int label;
    public final RecommendTagListScene scene;

    public RecommendTagListContinuation(RecommendTagListScene recommendTagListScene, Continuation<? super RecommendTagListContinuation> continuation) {
        super((Continuation) continuation);
        this.scene = recommendTagListScene;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RecommendTagListScene.loadAndShow(this.scene, this);
    }
}
