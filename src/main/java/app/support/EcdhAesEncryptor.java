package app.support;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EcdhAesEncryptor {

    /**
     * Encrypts {@code data} for the holder of {@code serverPublicKey} and returns
     * base64(uncompressed client public key || IV || AES-CBC ciphertext).
     */
    public static String encrypt(String data, vb.g_2 serverPublicKey) throws Exception {
        String curveName = "secp256r1";
        sb.b_2 ecParams = rb.a_2.e(curveName);
        vb.e_2 domain = new vb.e_2(
                ecParams.b,
                ecParams.c.c(),
                ecParams.d,
                ecParams.e
        );
        SecureRandom random = new SecureRandom();
        domain.h.bitLength();
        ThreadLocal threadLocal = tb.d_2.a;
        BigInteger order = domain.h;
        int orderBitLength = order.bitLength();
        // For a 256-bit order this requires at least 64 nonzero NAF digits; (3k xor k) has one set
        // bit per nonzero NAF digit.
        int minWeight = orderBitLength >>> 2;
        BigInteger privateKey;
        BigInteger one;
        // Draw the client private scalar in [1, n - 1] with a large enough NAF weight
        do {
            privateKey = dc.b_2.a(orderBitLength, random);
            one = yb.b_2.b;
        } while (privateKey.compareTo(one) < 0 || privateKey.compareTo(order) >= 0
                || (privateKey.signum() == 0 ? 0 : privateKey.shiftLeft(1).add(privateKey).xor(privateKey).bitCount()) < minWeight);
        yb.g_2 basePointProduct = new yb.h_2().p(domain.g, privateKey);
        yb.g_2 clientPublicPoint = vb.e_2.a(domain.f, basePointProduct);

        // ECDH agreement with the server public key
        if (privateKey.compareTo(one) < 0 || privateKey.compareTo(domain.h) >= 0) {
            throw new IllegalArgumentException("Scalar is not in the interval [1, n - 1]");
        }
        // The server key must carry the same domain parameters as the secp256r1 domain built here,
        // or agreement is refused.
        if (!domain.equals(serverPublicKey.c)) {
            throw new IllegalStateException("ECDH public key has wrong domain parameters");
        }
        yb.d_2 curve = domain.f;
        yb.g_2 serverPoint = serverPublicKey.d;
        if (!curve.i(serverPoint.a)) {
            throw new IllegalArgumentException("Point must be on the same curve");
        }
        yb.g_2 peerPoint = curve.g(serverPoint.f(false));
        if (peerPoint.j()) {
            throw new IllegalStateException("Infinity is not a valid public key for ECDH");
        }
        BigInteger cofactor = domain.i;
        // The secp256r1 cofactor is 1, so this branch is skipped for this curve.
        if (!cofactor.equals(one)) {
            BigInteger cofactorInverse;
            // The cofactor inverse is computed once and cached on the shared domain object,
            // guarded by its lock.
            synchronized (domain) {
                if (domain.j == null) {
                    domain.j = dc.b_2.c(domain.h, domain.i);
                }
                cofactorInverse = domain.j;
            }
            privateKey = cofactorInverse.multiply(privateKey).mod(domain.h);
            peerPoint = yb.a_2.d(peerPoint, cofactor);
        }
        yb.d_2 peerCurve = peerPoint.a;
        if (peerCurve.h == null) {
            peerCurve.h = peerCurve.c();
        }
        yb.g_2 sharedPoint = peerCurve.h.p(peerPoint, privateKey).m();
        if (sharedPoint.j()) {
            throw new IllegalStateException("Infinity is not a valid agreement value for ECDH");
        }
        // "%032x" only pads short values to 32 digits and substring keeps the first 32, giving a
        // 16-byte AES-128 key; the receiver must derive it identically.
        String aesKeyHex = String.format("%032x", sharedPoint.c().t()).substring(0, 32);

        byte[] aesKey = hexToBytes(aesKeyHex);
        // Needs the "BC" provider to be registered; otherwise getInstance throws
        // NoSuchProviderException.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
        SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
        // A fresh random IV per call; it travels in clear inside the output.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

        // Uncompressed encoding is 65 bytes for this curve: 0x04, X, Y.
        byte[] clientPublicKeyBytes = clientPublicPoint.f(false);

        // Layout is key(65) || IV(16) || ciphertext; PKCS7 always adds padding, so 20 input bytes
        // become 32 and the total is 113.
        byte[] combinedData = new byte[clientPublicKeyBytes.length + iv.length + encryptedBytes.length];
        System.arraycopy(clientPublicKeyBytes, 0, combinedData, 0, clientPublicKeyBytes.length);
        System.arraycopy(iv, 0, combinedData, clientPublicKeyBytes.length, iv.length);
        System.arraycopy(encryptedBytes, 0, combinedData, clientPublicKeyBytes.length + iv.length, encryptedBytes.length);

        ec.d_2 defaultEncoder = ec.a_2.a;
        ec.d_2 base64Engine = ec.a_2.a;
        // Base64 size rounded up to whole 4-char groups: 113 bytes gives (115 / 3) * 4 = 152.
        int encodedLength = (combinedData.length + 2) / 3 * 4;
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encodedLength);
        try {
            ((ec.b_2) base64Engine).b(combinedData, 0, combinedData.length, stream);
        } catch (Exception e) {
            String message = "exception encoding base64 string: " + e.getMessage();
            throw new qb.i_2(message, e, 1);
        }

        return new String(stream.toByteArray());
    }

    /**
     * Expects an even-length hex string; an odd length throws StringIndexOutOfBoundsException on
     * charAt(i + 1).
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i+1), 16));
        }
        return data;
    }
}
