/*
 * Adapts a SamePackageTaskPredicate, held as a Kotlin Function1, to java.util.function.Predicate.
 */
package com.meta.box.data.interactor;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {
    public final Function1 condition;

    public FilterPredicate(SamePackageTaskPredicate samePackageTaskPredicate) {
        this.condition = samePackageTaskPredicate;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        // The Boolean result is unboxed, so a non-Boolean return throws ClassCastException.
        return ((Boolean) this.condition.invoke(obj)).booleanValue();
    }
}
