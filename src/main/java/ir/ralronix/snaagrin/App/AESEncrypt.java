package ir.ralronix.snaagrin.App;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with a text key and a Base64 IV, the wire encryption of the auth requests and the
 * encrypted headers. The key is the key text's UTF-8 bytes cut or zero-padded to keySize bits.
 * Cipher text travels as Base64 (no line breaks), usually followed by ":" and the IV.
 */
public class AESEncrypt {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESEncrypt(String key, int keySize, String iv) {
        byte[] k = new byte[keySize / 8];
        byte[] text = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, k, 0, Math.min(text.length, k.length));
        this.key = new SecretKeySpec(k, "AES");
        this.iv = new IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP));
    }

    public static byte[] generateRandomIv() {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static String toBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public String encrypt(String plain) {
        return toBase64(run(Cipher.ENCRYPT_MODE, String.valueOf(plain).getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String cipherText) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
