/*
 * Turns Base64 key strings into RSAPublicKey or RSAPrivateKey objects. It also encrypts or
 * decrypts data longer than one RSA block by cutting the data into chunks and joining each chunk's
 * cipher output. The caller supplies the key size in bits, the padding overhead per block and the
 * cipher transformation. Both block methods must get matching values for a round trip to work.
 */
package com.midevio.stat.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    public static final String algorithm = "RSA";

    public static RSAPublicKey publicKeyFromString(String key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        // Expects Base64 of a DER X.509 SubjectPublicKeyInfo encoding; bytes that don't parse
        // raise InvalidKeySpecException.
        byte[] keyBytes = decodeBase64(key);

        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance(algorithm);
        return (RSAPublicKey) kf.generatePublic(spec);
    }

    /**
     * Splits data into ciphertext blocks of keyBitsize/8 bytes, decrypts each block separately and
     * concatenates the plaintexts. For example, a 2048-bit key with padding 11 gives 256-byte
     * input blocks that each yield up to 245 bytes, so 512 input bytes are two blocks.
     */
    public static byte[] decryptBlocks(byte[] data, PrivateKey k, int keyBitsize, int publicPadding,
                                       String transformation) throws Exception {

        int keysize = keyBitsize / Byte.SIZE;
        int encryptedKeysize = keysize - publicPadding;

        int blocks = data.length / keysize;

        ByteArrayOutputStream os = null;

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, k);
            // The capacity is only an initial hint, and the stream grows if the decrypted output
            // exceeds it.
            os = new ByteArrayOutputStream(blocks * encryptedKeysize);

            for (int i = 0; i < data.length; i += keysize) {
                int ecnryptedBlockSize = data.length - i;
                if (ecnryptedBlockSize > keysize)
                    ecnryptedBlockSize = keysize;
                os.write(cipher.doFinal(data, i, ecnryptedBlockSize));
            }
            os.flush();
            return os.toByteArray();
        } catch (Exception ex) {
            // Any failure, including one from getInstance or init, is rethrown with the original
            // exception as its cause.
            throw new Exception("DEENCRYPT ERROR:", ex);
        } finally {

            try {

                if (os != null)
                    os.close();

            } catch (Exception f) {
                throw new Exception("CLOSE ByteArrayOutputStream ERROR:", f);
            }

        }

    }

    /**
     * Cuts the plaintext into pieces of keysize - publicPadding bytes so that each piece fits one
     * RSA operation, and each piece becomes a full keysize-byte ciphertext. For example, with a
     * 2048-bit key and padding 11, 600 bytes split into 245 + 245 + 110, giving three blocks and
     * 768 output bytes.
     */
    public static byte[] encryptBlocks(byte[] data, PublicKey k, int keyBitsize, int publicPadding,
                                       String transformation) throws Exception {

        int keysize = keyBitsize / Byte.SIZE;
        int encryptedKeysize = keysize - publicPadding;

        // Rounds up so that a final partial chunk is counted; this count only sizes the output
        // buffer.
        int blocks = data.length / encryptedKeysize;
        if (data.length % encryptedKeysize != 0)
            blocks++;

        ByteArrayOutputStream os = null;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            os = new ByteArrayOutputStream(blocks * keysize);

            for (int i = 0; i < data.length; i += encryptedKeysize) {
                int block_size = data.length - i;
                if (block_size > encryptedKeysize)
                    block_size = encryptedKeysize;
                os.write(cipher.doFinal(data, i, block_size));
            }
            os.flush();
            return os.toByteArray();
        } catch (Exception ex) {
            throw new Exception("ENCRYPT ERROR:", ex);
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (Exception f) {
                throw new Exception("CLOSE ByteArrayOutputStream ERROR:", f);
            }
        }
    }

    public static RSAPrivateKey privateKeyFromString(String key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes = decodeBase64(key);

        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance(algorithm);
        return (RSAPrivateKey) kf.generatePrivate(spec);
    }


    /**
     * Uses android.util.Base64, so this class depends on the Android runtime.
     */
    private static byte[] decodeBase64(String s) {
        // Base64.DEFAULT accepts line breaks in the input.
        return Base64.decode(s, Base64.DEFAULT);
    }


}
