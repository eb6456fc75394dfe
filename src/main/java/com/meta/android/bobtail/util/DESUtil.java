/*
 * Encrypts and decrypts strings with DES using the provider's default mode and padding, and
 * carries ciphertext as hex text. encrypt writes each cipher byte as two uppercase hex digits, and
 * decrypt reverses that by parsing digit pairs back into bytes before running the cipher. Both
 * build a key from the bytes of the given key string, and the one-argument decrypt uses the
 * built-in KEY. Failures are caught and give null instead of an exception.
 */
package com.meta.android.bobtail.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {
    /*
     *加密密钥
     */
    private static final String KEY = "DES_KEY_PLACEHOLDER";

    /**
     * Decrypts with the built-in KEY, so it reads only text encrypted with that same key.
     */
    public static String decrypt(String message) {
        return decrypt(message,KEY);
    }

    @SuppressLint("GetInstance")
    public static String encrypt(String message, String secretKey) {
        try {
            StringBuilder sb = new StringBuilder();
            // DESKeySpec takes the first 8 bytes of the key string, so keys that share those 8
            // bytes act the same, and a key shorter than 8 bytes throws InvalidKeyException, which
            // gives null.
            DESKeySpec dks = new DESKeySpec(secretKey.getBytes());
//密钥工厂
            SecretKeyFactory keyFactory = null;
//加密/解密类
            Cipher cipher = null;
            try {
                keyFactory = SecretKeyFactory.getInstance("DES");
                cipher = Cipher.getInstance("DES");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
//生成密钥
            if (keyFactory != null) {
                SecretKey key = keyFactory.generateSecret(dks);
                if (cipher != null) {

//密钥初始化
                    cipher.init(Cipher.ENCRYPT_MODE, key);
//加密
                    byte[] buf = cipher.doFinal(message.getBytes());
                    for (int i = 0; i < buf.length; i++) {
                        // Masking with 0xff removes sign extension, so byte -1 becomes "ff", and a
                        // single digit is padded, so 0x0a becomes "0a".
                        String s = Integer.toHexString(buf[i] & 0x0000000ff);
                        if (s.length() == 1) {
                            sb.append("0");
                            sb.append(s);
                        } else {
                            sb.append(s);
                        }
                    }
                }
            }

            // Uppercase output, such as "0AFF", is what decrypt expects, though it also parses
            // lowercase.
            return sb.toString().toUpperCase();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("GetInstance")
    public static String decrypt(String message, String secretKey) {
        // Null or empty input returns null before any key work.
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            DESKeySpec dks = new DESKeySpec(secretKey.getBytes());
//密钥工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
//加密/解密类
            Cipher cipher = Cipher.getInstance("DES");
//生成密钥
            SecretKey key = keyFactory.generateSecret(dks);
//密钥初始化
            cipher .init(Cipher.DECRYPT_MODE, key);
            // Each pair of hex digits fills one byte, so "0AFF" becomes {0x0a, -1}; with an odd
            // length the last digit is ignored.
            byte[] buf = new byte[message.length() / 2];
            int i = 0;
            while (i < message.length() - 1) {
                buf[i / 2] = (byte) Integer.parseInt(message.substring(i, i + 2), 16);
                i += 2;
            }
//解密
            return new String(cipher.doFinal(buf));

        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }catch (NumberFormatException e){
            // A non-hex pair such as "ZZ" ends up here.
            e.printStackTrace();
        }
        return null;
    }
}
