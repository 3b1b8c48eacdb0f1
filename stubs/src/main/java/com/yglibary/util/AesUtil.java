// Stand-in for com.yglibary.util.AesUtil: the AES cipher that the app and the server stand-in
// apply to single fields (phone numbers, codes, passwords, ID numbers). AES/CBC/PKCS5Padding with
// a random IV; the text is the Base64 of IV followed by cipher text. The key is the system
// property "aes.key" (16, 24 or 32 bytes of UTF-8) or else DEFAULT_KEY.
package com.yglibary.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String DEFAULT_KEY = "oSc7Rider-Field1";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AesUtil() {
    }

    /** Encrypts UTF-8 text. Throws IllegalStateException if the configured key is not a valid AES key. */
    public static String encrypt(String plainText) {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    /**
     * Decrypts text made by encrypt. Returns null if the text is not Base64, is too short, or was
     * not encrypted with this key (the app's DecryptingSink hands it plain request bodies too).
     */
    public static String decrypt(String cipherText) {
        try {
            byte[] in = Base64.getDecoder().decode(cipherText.trim());
            if (in.length < 2 * IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec key() {
        String key = System.getProperty("aes.key", DEFAULT_KEY);
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
