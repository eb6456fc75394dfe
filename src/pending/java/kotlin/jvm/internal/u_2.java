/*
 * Concrete t_2 whose get calls the getter with the receiver argument. Its constructors match o_2's
 * and take either an owner class or a package, plus a name and signature.
 */
package kotlin.jvm.internal;

public class u_2 extends t_2 {
    public u_2(rw.d_2 kPackage, String name, String signature) {
        // The flags are 0 when kPackage is an rw.c_2 and 1 otherwise, as in o_2.
        super(c_2.NO_RECEIVER, ((d_2) kPackage).a(), name, signature, !(kPackage instanceof rw.c_2) ? 1 : 0);
    }

    public Object get(Object obj) {
        return getGetter().call(obj);
    }

    public u_2(Class owner, String propertyName, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, propertyName, signature, flags);
    }

    public u_2(Object receiver, Class owner, String propertyName, String signature, int flags) {
        super(receiver, owner, propertyName, signature, flags);
    }
}
