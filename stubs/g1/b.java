// Stand-in for an obfuscated class of the Alipay SDK (no registry serves it): the SDK's process-wide instance, kept in d.
package g1;

public class b {
    public static b d;

    public b() {
    }
}
