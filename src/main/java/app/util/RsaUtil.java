package app.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 padding, in blocks, so data longer than one block goes through: with a 2048-bit
 * key, 245 plain bytes make one 256-byte encrypted block.
 */
public class RsaUtil {

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Reads a public key given as Base64 X.509 (SubjectPublicKeyInfo).
     */
    public static PublicKey parsePublicKey(String base64Key) throws Exception {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64Utils.decode(base64Key));
        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    public static byte[] encrypt(byte[] data, PublicKey publicKey) throws Exception {
        int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
        return run(Cipher.ENCRYPT_MODE, data, publicKey, blockSize - 11);
    }

    /**
     * Decrypts what the server encrypted with its private key.
     */
    public static byte[] decryptByPublicKey(byte[] data, PublicKey publicKey) throws Exception {
        int blockSize = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8;
        return run(Cipher.DECRYPT_MODE, data, publicKey, blockSize);
    }

    private static byte[] run(int mode, byte[] data, PublicKey key, int chunk) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += chunk) {
            out.write(cipher.doFinal(data, offset, Math.min(chunk, data.length - offset)));
        }
        return out.toByteArray();
    }
}
