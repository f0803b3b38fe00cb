// Stand-in for the application server's class of this name, which can't be had here.
package weblogic.management;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Encrypts and decrypts the server's stored secrets: "{AES}" followed by the base64 of a 12 byte
 * IV and the AES-GCM cipher text. The key is the SHA-256 of the server's secret, which this
 * stand-in takes from the system property "weblogic.management.secretKey".
 */
public class EncryptionHelper {

    public static final String PREFIX = "{AES}";
    public static final String SECRET_PROPERTY = "weblogic.management.secretKey";

    public static boolean isEncrypted(String value) {
        return value != null && value.startsWith(PREFIX);
    }

    public static String encryptString(String plain) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return PREFIX + Base64.getEncoder().encodeToString(
                    ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot encrypt", e);
        }
    }

    public static String decryptString(byte[] encrypted, AuthenticatedSubject subject) {
        try {
            byte[] data = Base64.getDecoder().decode(
                    new String(encrypted, StandardCharsets.UTF_8).substring(PREFIX.length()));
            byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, 12))
                    .doFinal(data, 12, data.length - 12);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("Cannot decrypt", e);
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        String secret = System.getProperty(SECRET_PROPERTY);
        if (secret == null) {
            throw new IllegalStateException("The server's secret is not set: " + SECRET_PROPERTY);
        }
        byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
