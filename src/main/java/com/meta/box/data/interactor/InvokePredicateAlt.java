/*
 * Wraps a Kotlin one-argument function so it can be used as a java.util.function.Predicate.
 */
package com.meta.box.data.interactor;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

public final class InvokePredicateAlt implements Predicate {

    public final Function1 function;

    public InvokePredicateAlt(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // The result is unboxed, so a null return throws NullPointerException and a non-Boolean
        // return throws ClassCastException.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
