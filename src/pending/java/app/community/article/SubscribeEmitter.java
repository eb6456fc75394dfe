/*
 * Flow collector that turns each DataResult into the view model's game list. A success publishes
 * its list, while a failure or a success with null data publishes an empty list, so gameListFlow
 * never receives null from this collector.
 */
package app.community.article;

import com.meta.box.data.base.DataResult;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SubscribeEmitter<T> implements FlowCollector {
    public final ArticleDetailViewModel this$0;

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation $completion) {
        // A value that is not a DataResult fails this cast with a ClassCastException.
        DataResult dataResult = (DataResult) value;
        if (dataResult.isSuccess()) {
            MutableStateFlow mutableStateFlow = this.this$0.gameListFlow;
            List list = (List) dataResult.getData();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            mutableStateFlow.setValue(list);
        } else {
            List emptyList = EmptyList.INSTANCE;
            this.this$0.gameListFlow.setValue(emptyList);
        }
        return Unit.INSTANCE;
    }

    public SubscribeEmitter(ArticleDetailViewModel articleDetailViewModel) {
        this.this$0 = articleDetailViewModel;
    }
}
