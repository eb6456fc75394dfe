/*
 * Turns each download-failure state emitted by a flow into a toast whose text depends on the
 * exception type.
 */
package app.subscribe2;

import com.meta.box.R;
import com.meta.box.data.model.exception.CodedException;
import com.meta.box.data.model.exception.DeviceCompatibilityException;
import com.meta.box.data.model.game.UIState;
import com.meta.box.util.extension.FragmentExtKt;

import kotlin.coroutines.Continuation;

import app.util6.ToastUtil2;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadFailureCollector<T> implements FlowCollector {
    public final GameStateViewModel fragment;

    public DownloadFailureCollector(GameStateViewModel fragment) {
        this.fragment = fragment;
    }

    /**
     * Every emitted value is cast to DownloadFailure, so any other type throws ClassCastException.
     * Coded failures get a retry message formatted with their numeric code. Device-compatibility
     * failures show the exception's own message, and all others get a generic retry message. The
     * method never suspends.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        UIState.DownloadFailure downloadFailure = (UIState.DownloadFailure) value;
        if (downloadFailure.getEx() instanceof CodedException) {
            String string = this.fragment.getString(R.string.download_fail_retry_code, new Object[]{Long.valueOf(((CodedException) downloadFailure.getEx()).getCode())});
            ToastUtil2.showToastIfNotEmpty(string);
        } else if (downloadFailure.getEx() instanceof DeviceCompatibilityException) {
            FragmentExtKt.showToast(this.fragment, ((DeviceCompatibilityException) downloadFailure.getEx()).getMessage());
        } else {
            FragmentExtKt.showToastRes(this.fragment, R.string.download_fail_retry);
        }
        return Unit.INSTANCE;
    }
}
