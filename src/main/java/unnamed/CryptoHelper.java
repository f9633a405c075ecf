/*
 * Singleton that AES-encrypts a UTF-8 string with a key derived from a passphrase and returns the
 * result as Base64.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密，密钥取自 key 的 SHA-256 前 16 字节，结果 Base64。
 */
public class CryptoHelper {
    private static final CryptoHelper INSTANCE = new CryptoHelper();

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    public String encrypt(String value, String key) throws Exception {
        // SHA-256 gives 32 bytes and copyOf keeps the first 16, which makes an AES-128 key. Any
        // passphrase length works, and the same passphrase always gives the same key.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        // PKCS5 padding rounds up to whole 16-byte blocks. For example, a 20-byte input becomes 32
        // bytes of ciphertext.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // NO_WRAP keeps the Base64 output on one line.
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
