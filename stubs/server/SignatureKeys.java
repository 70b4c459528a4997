package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The per-login P-256 key pair whose public half the server hands out as {@code eccKey}, and the
 * reverse of app.support.EcdhAesEncryptor: Base64(client public key 65 B || IV 16 B || AES-CBC
 * ciphertext), AES-128 key = the first 32 hex digits of the shared X written by "%032x".
 */
final class SignatureKeys {
    private final KeyPair pair;

    SignatureKeys() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
            gen.initialize(new ECGenParameterSpec("secp256r1"));
            pair = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uncompressed point 04||X||Y as 130 hex digits, the form AuthInterceptor reads first. */
    String publicKeyHex() {
        ECPoint w = ((ECPublicKey) pair.getPublic()).getW();
        return "04" + hex32(w.getAffineX()) + hex32(w.getAffineY());
    }

    /** Decrypts one header value; throws on anything malformed or encrypted for another key. */
    String decrypt(String base64) throws Exception {
        byte[] all = Base64.getDecoder().decode(base64.trim());
        if (all.length < 65 + 16 + 16 || all[0] != 4) throw new IllegalArgumentException("bad length");
        byte[] x = Arrays.copyOfRange(all, 1, 33), y = Arrays.copyOfRange(all, 33, 65);
        ECPublicKey own = (ECPublicKey) pair.getPublic();
        ECPublicKeySpec spec = new ECPublicKeySpec(new ECPoint(new BigInteger(1, x), new BigInteger(1, y)), own.getParams());
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(pair.getPrivate());
        ka.doPhase(KeyFactory.getInstance("EC").generatePublic(spec), true);
        String keyHex = String.format("%032x", new BigInteger(1, ka.generateSecret())).substring(0, 32);
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) key[i] = (byte) Integer.parseInt(keyHex.substring(2 * i, 2 * i + 2), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 65, 16));
        return new String(c.doFinal(all, 81, all.length - 81), StandardCharsets.UTF_8);
    }

    private static String hex32(BigInteger v) {
        String s = v.toString(16);
        return "0".repeat(64 - s.length()) + s;
    }
}
