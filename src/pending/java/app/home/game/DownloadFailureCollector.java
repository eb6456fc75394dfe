/*
 * Flow collector that shows the download_fail_retry string as a toast for each emitted download
 * failure, and returns Unit without suspending.
 */
package app.home.game;

import androidx.annotation.Nullable;

import com.meta.box.R;
import com.meta.box.data.model.game.UIState;

import app.util6.ToastUtil2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadFailureCollector<T> implements FlowCollector {
    public final HomeGameTabFragment fragment;

    public DownloadFailureCollector(HomeGameTabFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public final Object emit(Object o, Continuation continuation) {
        // Only the cast is done, and the failure's contents are never read. A value of any other
        // type throws ClassCastException.
        var downloadFailure = (UIState.DownloadFailure) o;

        var str = fragment.getString(R.string.download_fail_retry);
        ToastUtil2.showToastIfNotEmpty(str);
        return Unit.INSTANCE;
    }
}
