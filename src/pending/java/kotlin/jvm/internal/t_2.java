/*
 * Read-only counterpart of n_2. The getter and delegate come from getReflected(), cast to rw.j_2,
 * and invoke(obj) returns get(obj).
 */
package kotlin.jvm.internal;

public abstract class t_2 extends v_2 implements rw.j_2 {
    public t_2() {
    }

    public t_2(Object obj) {
        super(obj);
    }

    public t_2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    public rw.b computeReflected() {
        // Returns this instance itself; the b0_2.a dereference throws only if that field is null.
        b0_2.a.getClass();
        return this;
    }

    public Object getDelegate(Object obj) {
        return ((rw.j_2) getReflected()).getDelegate(obj);
    }

    public rw.j_2.a_2 getGetter() {
        return ((rw.j_2) getReflected()).getGetter();
    }

    public rw.h_2.a_2 getGetter_2() {
        return getGetter();
    }

    public Object invoke(Object obj) {
        return get(obj);
    }
}
