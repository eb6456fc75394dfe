// Stand-in for a China Telecom SDK text decoder (obfuscated class a.c, not served by any
// registry), used by the log reporter: returns the text's UTF-8 bytes.
package cn.com.chinatelecom.account.api.a;

import java.nio.charset.StandardCharsets;

public final class c_2 {
    private c_2() {
    }

    public static byte[] a(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
