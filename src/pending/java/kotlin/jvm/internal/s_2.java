package kotlin.jvm.internal;

public class s_2 extends r_2 {
    /**
     * Passes a null receiver to r_2; get calls the getter with no arguments.
     */
    protected s_2() {
        super(null);
    }

    public Object get() {
        return getGetter().call();
    }
}
