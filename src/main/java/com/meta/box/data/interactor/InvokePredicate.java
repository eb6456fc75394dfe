/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate.
 */
package com.meta.box.data.interactor;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

public final class InvokePredicate implements Predicate {

    public final Function1 function;

    public InvokePredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // The function must return a Boolean: null throws NullPointerException on unboxing, and
        // any other type throws ClassCastException.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
