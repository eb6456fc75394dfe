/*
 * Flow collector that takes each emitted value, casts it to DataResult and returns Unit
 * immediately; a value of any other type fails with ClassCastException.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DataResultSinkCollector<T> implements FlowCollector {

    public static final DataResultSinkCollector INSTANCE = new DataResultSinkCollector<>();

    public DataResultSinkCollector() {
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        DataResult dataResult = (DataResult) t;
        return Unit.INSTANCE;
    }
}
