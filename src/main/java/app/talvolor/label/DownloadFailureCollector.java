/*
 * Flow collector that shows a download-failed retry toast for each emitted value, cast to a
 * download failure state. The state's fields are never read, so every failure gives the same
 * message, and a value of any other type fails the cast.
 */
package app.talvolor.label;

import com.meta.box.R;
import com.meta.box.data.model.game.UIState;
import com.meta.box.ui.talvolor.label.LabelGameSetFragment;

import app.util6.ToastUtil2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadFailureCollector<T> implements FlowCollector {

    public final LabelGameSetFragment fragment;

    public DownloadFailureCollector(LabelGameSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UIState.DownloadFailure failure = (UIState.DownloadFailure) value;
        ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.download_fail_retry));
        return Unit.INSTANCE;
    }
}
