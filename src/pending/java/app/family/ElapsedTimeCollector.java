/*
 * Flow collector that turns each emitted number into one onTimerTick call on the fragment's view
 * model. It returns Unit without suspending.
 */
package app.family;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.FlowCollector;

public final class ElapsedTimeCollector<T> implements FlowCollector {
    public final MyFamilyMatchFragment fragment;

    public ElapsedTimeCollector(MyFamilyMatchFragment myFamilyMatchFragment) {
        this.fragment = myFamilyMatchFragment;
    }

    @Override 
    public final Object emit(Object obj, Continuation continuation) {
        // Emitted items must be Numbers; anything else fails this cast with a ClassCastException.
        long longValue = ((Number) obj).longValue();
        KProperty<Object>[] kPropertyArr = MyFamilyMatchFragment.delegatedProperties;
        this.fragment.getViewModel().onTimerTick();
        return Unit.INSTANCE;
    }
}
