/*
 * Hashes UTF-8 text with SHA-256 and returns the 32-byte digest as 64 lowercase hex characters.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignEncoder {

    /** SHA-256 摘要的十六进制串。 */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" keeps leading zeros and formats a negative byte as unsigned, so byte 10
                // gives "0a" and byte -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
