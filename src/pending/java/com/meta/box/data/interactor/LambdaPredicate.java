/*
 * Adapts a PackageNameMatcher, held as a Kotlin Function1, to java.util.function.Predicate.
 */
package com.meta.box.data.interactor;

import java.util.function.Predicate;
import kotlin.jvm.functions.Function1;

public final class LambdaPredicate implements Predicate {
    public final Function1 condition;

    public LambdaPredicate(PackageNameMatcher packageNameMatcher) {
        this.condition = packageNameMatcher;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        // Each object goes to the matcher unchanged and its Boolean result is unboxed.
        return ((Boolean) this.condition.invoke(obj)).booleanValue();
    }
}
