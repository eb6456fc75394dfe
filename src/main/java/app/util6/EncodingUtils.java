/*
 * Static helpers for two jobs. One converts density-independent pixels to device pixels. The other
 * RSA-encrypts a string with a built-in public key and returns the ciphertext as Base64 text.
 */
package app.util6;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class EncodingUtils {
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (int) ((dp * density) + 0.5f);
    }

    public static String rsaEncrypt(String data) throws Exception {
        String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrL2N5RM5C/oSOo3lmd2oXwnP7Mr5v+qzKnfiJ+d1ImaWjSynMWeFhWZzLOB8S5qk7hp5XcMnactgn+/f0YhM/kmKxoyjf1kkYMeOaovApiDMJZKW4MjT08ed9Vtn7xNY6sQ84ibtrrj9EwvxcAKTRUbRLGKBO8nx9IThsAN66qwIDAQAB";
        // The constant is a Base64 X.509 public-key encoding, decoded to raw bytes for the key
        // spec.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(pubKey, Base64.DEFAULT));
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding limits the plaintext to the modulus size minus 11 bytes, so longer
        // UTF-8 input makes doFinal throw.
        byte[] cipherText = cipher.doFinal(data.getBytes("UTF-8"));
        // Base64.DEFAULT output contains line breaks, so the result is multi-line text.
        String result = Base64.encodeToString(cipherText, Base64.DEFAULT);
        return result;
    }
}
