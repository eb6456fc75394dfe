/*
 * Abstract zero-argument property base bound to a receiver. It fixes the owner to h0_2.class, the
 * name to classSimpleName and the JVM signature shown. invoke() returns get().
 */
package kotlin.jvm.internal;

import coroutines.h0_2;

public abstract class r_2 extends v_2 implements rw.i_2 {
    public r_2(Object obj) {
        super(obj, h0_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    public final rw.b computeReflected() {
        b0_2.a.getClass();
        return this;
    }

    public final rw.i_2.a_2 getGetter() {
        return ((rw.i_2) getReflected()).getGetter();
    }

    public final Object invoke() {
        return get();
    }
}
