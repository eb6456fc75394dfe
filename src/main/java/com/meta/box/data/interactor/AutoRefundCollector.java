/*
 * Flow collector that logs the data of each emitted DataResult and completes without suspending by
 * returning Unit.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import timber.log.Timber;

public final class AutoRefundCollector<T> implements FlowCollector {

    public final AutoRefundInteractor source;

    public AutoRefundCollector(AutoRefundInteractor autoRefundInteractor) {
        this.source = autoRefundInteractor;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DataResult dataResult = (DataResult) value;
        Timber.d("AutoRefund-Interactor getRefundEntry:" + dataResult.getData());
        // The data is cast to Boolean, so a non-Boolean payload throws ClassCastException; a null
        // value passes through.
        Boolean data = (Boolean) dataResult.getData();
        if (data != null) {
            data.booleanValue();
        }
        this.source.getClass();
        return Unit.INSTANCE;
    }
}
