/*
 * Adds rw.f_2 on top of v_2; each constructor only passes its arguments on to v_2.
 */
package kotlin.jvm.internal;

public abstract class p_2 extends v_2 implements rw.f_2 {
    public p_2() {
    }

    public p_2(Object obj) {
        super(obj);
    }

    public p_2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
