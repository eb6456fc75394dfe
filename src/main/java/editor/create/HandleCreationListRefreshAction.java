/*
 * Finishes a creation list refresh by publishing a release count to the view model's
 * releaseCountSource. It runs as a coroutine block that captures the view model and two loaded
 * results. create makes a fresh copy for each run, and invoke starts that copy at once with Unit.
 * The count is worked out only when both results succeeded, and 0 is published otherwise.
 */
package editor.create;

import androidx.lifecycle.MutableLiveData;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.editor.EditorCreationCombineResult;
import com.meta.box.data.model.editor.EditorCreationShowInfo;
import com.meta.box.data.model.editor.UgcGameInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.editor.create.EditorCreateViewModel$handleCreationListRefresh$2", f = "EditorCreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class HandleCreationListRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorCreateViewModel viewModel;
    public final DataResult<EditorCreationCombineResult> $combineResult;
    public final DataResult<UgcGameInfo> $ugcResult;

    public HandleCreationListRefreshAction(EditorCreateViewModel editorCreateViewModel, DataResult<EditorCreationCombineResult> dataResult, DataResult<UgcGameInfo> dataResult2, Continuation<? super HandleCreationListRefreshAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = editorCreateViewModel;
        this.$combineResult = dataResult;
        this.$ugcResult = dataResult2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run gets its own instance that holds the same captured references and is bound to
        // the new completion.
        return (Continuation<Unit>) (Continuation) new HandleCreationListRefreshAction(this.viewModel, this.$combineResult, this.$ugcResult, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HandleCreationListRefreshAction) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = 0;
        // If the block was resumed with a failure, that failure is rethrown before any work is
        // done.
        ResultKt.throwOnFailure(obj);
        MutableLiveData<Integer> releaseCountSource = this.viewModel.getReleaseCountSource();
        // i serves first as the creation counter and then as the total. When either result failed
        // it is still 0, and 0 is what gets published.
        if (this.$combineResult.isSuccess() && this.$ugcResult.isSuccess()) {
            UgcGameInfo ugcInfo = this.$ugcResult.getData();
            int releaseCount = 0;
            if (ugcInfo != null) {
                releaseCount = ugcInfo.getReleaseCount();
            }
            int localCount = 0;
            EditorCreationCombineResult combineData = this.$combineResult.getData();
            if (combineData != null) {
                List<EditorCreationShowInfo> list = combineData.getList();
                if (list != null && !list.isEmpty()) {
                    // Count the creations that have no UGC info yet.
                    Iterator<EditorCreationShowInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // The pre-increment check trips only if the count wraps past
                        // Integer.MAX_VALUE, and then the Kotlin collections helper throws its
                        // count overflow error.
                        if (iterator.next().getUgcInfo() == null && ++i < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            localCount = i;
            // Example: a release count of 3 and five creations, two of them without UGC info, give
            // 3 + 2 = 5.
            i = releaseCount + localCount;
        }
        // LiveData.setValue must be called on the main thread, so this block has to run there.
        releaseCountSource.setValue(new Integer(i));
        return Unit.INSTANCE;
    }
}
