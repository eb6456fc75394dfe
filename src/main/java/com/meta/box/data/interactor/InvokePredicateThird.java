/*
 * Lets a Kotlin one-argument function stand in for a java.util.function.Predicate.
 */
package com.meta.box.data.interactor;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

public final class InvokePredicateThird implements Predicate {

    public final Function1 function;

    public InvokePredicateThird(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // A Boolean result is required: null fails on unboxing with NullPointerException, and
        // another type fails with ClassCastException.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
