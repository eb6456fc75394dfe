/*
 * Flow collector that casts each emitted value to DataResult and returns Unit at once, without
 * suspending, so collecting a flow with it only drains the flow.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DataResultNoopCollector<T> implements FlowCollector {

    public static final DataResultNoopCollector INSTANCE = new DataResultNoopCollector<>();

    public DataResultNoopCollector() {
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        DataResult dataResult = (DataResult) t;
        return Unit.INSTANCE;
    }
}
