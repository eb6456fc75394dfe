/*
 * Concrete n_2 whose get and set call through the getter and setter objects. Its constructors take
 * either an owner class with a name and signature, or a package whose a() result is passed on as
 * the owner class.
 */
package kotlin.jvm.internal;

public class o_2 extends n_2 {
    public o_2(rw.d_2 kPackage, String name, String signature) {
        // The flags are 0 when kPackage is an rw.c_2 and 1 otherwise; the receiver is
        // c_2.NO_RECEIVER.
        super(c_2.NO_RECEIVER, ((d_2) kPackage).a(), name, signature, !(kPackage instanceof rw.c_2) ? 1 : 0);
    }

    public Object get(Object obj) {
        return getGetter().call(obj);
    }

    public void set(Object obj, Object obj2) {
        getSetter().call(obj, obj2);
    }

    public o_2(Class owner, String propertyName, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, propertyName, signature, flags);
    }

    public o_2(Object receiver, Class owner, String propertyName, String signature, int flags) {
        super(receiver, owner, propertyName, signature, flags);
    }
}
