/*
 * Part of the stand-in server (see StubServer): the app's wire encryption, AES/CBC/PKCS5 with a
 * text key cut or zero-padded to 16 bytes and a Base64 IV, as App.AESEncrypt does on the phone.
 */
package snaagrin.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] k = new byte[16];
        byte[] text = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, k, 0, Math.min(text.length, 16));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }

    public static String decrypt(String key, String cipherText, String iv) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(iv))
                    .doFinal(Base64.getDecoder().decode(cipherText));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("can't decrypt", e);
        }
    }

    /** "cipher:iv" with a fresh IV. */
    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out) + ":" + Base64.getEncoder().encodeToString(iv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
