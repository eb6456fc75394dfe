/*
 * Abstract base for a one-argument property with both a getter and a setter. invoke(obj) returns
 * get(obj). The getter, setter and delegate are all read from getReflected(), cast to rw.g_2.
 */
package kotlin.jvm.internal;

public abstract class n_2 extends p_2 implements rw.g_2 {
    public n_2() {
    }

    public n_2(Object obj) {
        super(obj);
    }

    public n_2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    public rw.b computeReflected() {
        // b0_2.a.getClass() throws if that field is null and otherwise does not affect the result,
        // which is always this instance.
        b0_2.a.getClass();
        return this;
    }

    public Object getDelegate(Object obj) {
        return ((rw.g_2) getReflected()).getDelegate(obj);
    }

    public rw.j_2.a_2 getGetter() {
        return ((rw.g_2) getReflected()).getGetter();
    }

    public rw.g_2.a_2 getSetter() {
        return ((rw.g_2) getReflected()).getSetter();
    }

    /**
     * Bridge accessors that return the same getter and setter under the other interface types.
     */
    public rw.h_2.a_2 getGetter_2() {
        return getGetter();
    }

    public rw.f_2.a_2 getSetter_2() {
        return getSetter();
    }

    public Object invoke(Object obj) {
        return get(obj);
    }
}
