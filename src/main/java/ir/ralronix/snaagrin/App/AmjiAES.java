package ir.ralronix.snaagrin.App;

/**
 * The request-side name of {@link AESEncrypt}: the same cipher, key and IV handling.
 */
public class AmjiAES extends AESEncrypt {
    public AmjiAES(String key, int keySize, String iv) {
        super(key, keySize, iv);
    }
}
