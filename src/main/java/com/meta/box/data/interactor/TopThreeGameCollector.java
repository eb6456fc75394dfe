/*
 * Collects DataResult values that hold game lists and publishes the data from each one to the
 * SolreRixInteractor's multi-game LiveData, replacing the previous value.
 */
package com.meta.box.data.interactor;

import androidx.lifecycle.MutableLiveData;

import com.meta.box.data.base.DataResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TopThreeGameCollector<T> implements FlowCollector {

    public final SolreRixInteractor solreRixInteractor;

    public TopThreeGameCollector(SolreRixInteractor solreRixInteractor) {
        this.solreRixInteractor = solreRixInteractor;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        DataResult dataResult = (DataResult) t;
        MutableLiveData multiGameListLiveData = this.solreRixInteractor.getMultiGameListLiveData();
        List it = (List) dataResult.getData();
        // Null elements are dropped and the rest are copied into a new mutable list, so [a, null,
        // b] becomes [a, b]; null data posts null. LiveData.setValue must run on the main thread.
        multiGameListLiveData.setValue(it != null ? kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) kotlin.collections.CollectionsKt.filterNotNull(it)) : null);

        return Unit.INSTANCE;
    }
}
