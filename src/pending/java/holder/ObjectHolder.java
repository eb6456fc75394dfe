/*
 * Holds a single iw.a_2 instance in a static field, created at class load.
 */
package holder;

public final class ObjectHolder {
    public static final iw.a_2 instance = new iw.a_2();
}
