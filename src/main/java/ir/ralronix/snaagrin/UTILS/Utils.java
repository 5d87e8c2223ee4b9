package ir.ralronix.snaagrin.UTILS;

import ir.ralronix.snaagrin.App.AESEncrypt;

/**
 * Encryption of the session values kept in preferences (id and tokens). Each value gets its own
 * random IV, stored after the cipher text as "cipher:iv".
 */
public class Utils {
    private static final String KEY = "snaagrin.session";

    public static String encrypt(String value) {
        String iv = AESEncrypt.toBase64(AESEncrypt.generateRandomIv());
        return new AESEncrypt(KEY, 128, iv).encrypt(value) + ":" + iv;
    }

    public static String decrypt(String stored) {
        int colon = stored.indexOf(':');
        return new AESEncrypt(KEY, 128, stored.substring(colon + 1)).decrypt(stored.substring(0, colon));
    }
}
