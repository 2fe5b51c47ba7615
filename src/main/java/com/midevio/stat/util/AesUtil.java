/*
 * Provides AES encryption and decryption in CBC mode with PKCS5 padding as two static methods that
 * use the same transformation. Bytes from encrypt come back unchanged from decrypt only when the
 * same key and IV are passed.
 */
package com.midevio.stat.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {


    /**
     * The key length selects AES-128, -192 or -256 (16, 24 or 32 bytes), and the IV must be 16
     * bytes. Padding rounds the output up to a multiple of 16, so 20 input bytes give 32, and 16
     * input bytes give 32 because a full padding block is added.
     */
    public static byte[] encrypt(byte[] content, byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(content);
    }

    /**
     * A wrong key or IV usually surfaces as BadPaddingException. Input whose length isn't a
     * multiple of 16 raises IllegalBlockSizeException.
     */
    public static byte[] decrypt(byte[] content, byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(content);

    }
}
