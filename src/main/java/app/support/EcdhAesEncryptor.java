/*
 * Performs one-shot hybrid encryption with no state kept between calls. Each call draws a fresh
 * secp256r1 key pair and agrees an ECDH point with the server's public key. It turns the leading
 * hex digits of that point's x coordinate into an AES-128 key and encrypts the UTF-8 data with
 * AES-CBC under a random IV. hexToBytes converts the derived hex key to raw bytes.
 */
package app.support;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Base64Encoder;

public class EcdhAesEncryptor {

    /**
     * Encrypts {@code data} for the holder of {@code serverPublicKey} and returns
     * base64(uncompressed client public key || IV || AES-CBC ciphertext).
     */
    public static String encrypt(String data, ECPublicKeyParameters serverPublicKey) throws Exception {
        String curveName = "secp256r1";
        ECParameterSpec ecParams = ECNamedCurveTable.getParameterSpec(curveName);
        ECDomainParameters domain = new ECDomainParameters(
                ecParams.getCurve(),
                ecParams.getG().normalize(),
                ecParams.getN(),
                ecParams.getH()
        );
        SecureRandom random = new SecureRandom();
        BigInteger order = domain.getN();
        int orderBitLength = order.bitLength();
        // For secp256r1 the order has 256 bits, so minWeight is 64 nonzero NAF digits.
        int minWeight = orderBitLength >>> 2;
        BigInteger privateKey;
        BigInteger one;
        // Draw the client private scalar in [1, n - 1] with a large enough NAF weight
        do {
            // Candidates are uniform over orderBitLength bits. The weight test uses (3k xor
            // k).bitCount(), which counts the nonzero digits of k's non-adjacent form, so sparse
            // scalars are redrawn along with out-of-range ones.
            privateKey = BigIntegers.createRandomBigInteger(orderBitLength, random);
            one = ECConstants.ONE;
        } while (privateKey.compareTo(one) < 0 || privateKey.compareTo(order) >= 0
                || (privateKey.signum() == 0 ? 0 : privateKey.shiftLeft(1).add(privateKey).xor(privateKey).bitCount()) < minWeight);
        ECPoint basePointProduct = new FixedPointCombMultiplier().multiply(domain.getG(), privateKey);
        // validatePublicPoint rejects the product if it is not a valid point for this domain
        // before it becomes the client key in the output.
        ECPoint clientPublicPoint = domain.validatePublicPoint(basePointProduct);

        // ECDH agreement with the server public key
        if (privateKey.compareTo(one) < 0 || privateKey.compareTo(domain.getN()) >= 0) {
            throw new IllegalArgumentException("Scalar is not in the interval [1, n - 1]");
        }
        // The server key must have been built with domain parameters equal to the ones derived
        // here from the named curve.
        if (!domain.equals(serverPublicKey.getParameters())) {
            throw new IllegalStateException("ECDH public key has wrong domain parameters");
        }
        ECCurve curve = domain.getCurve();
        ECPoint serverPoint = serverPublicKey.getQ();
        if (!curve.equals(serverPoint.getCurve())) {
            throw new IllegalArgumentException("Point must be on the same curve");
        }
        // Re-decoding the uncompressed encoding places the server point on this curve object
        // before it is multiplied.
        ECPoint peerPoint = curve.decodePoint(serverPoint.getEncoded(false));
        if (peerPoint.isInfinity()) {
            throw new IllegalStateException("Infinity is not a valid public key for ECDH");
        }
        BigInteger cofactor = domain.getH();
        // For secp256r1 h is 1, so this branch is skipped. On other curves it multiplies the peer
        // point by h and the scalar by h inverse mod n, which leaves their product unchanged.
        if (!cofactor.equals(one)) {
            // The cofactor inverse is computed once and cached on the shared domain object.
            BigInteger cofactorInverse = domain.getHInv();
            privateKey = cofactorInverse.multiply(privateKey).mod(domain.getN());
            peerPoint = ECAlgorithms.referenceMultiply(peerPoint, cofactor);
        }
        ECCurve peerCurve = peerPoint.getCurve();
        ECPoint sharedPoint = peerCurve.getMultiplier().multiply(peerPoint, privateKey).normalize();
        if (sharedPoint.isInfinity()) {
            throw new IllegalStateException("Infinity is not a valid agreement value for ECDH");
        }
        // "%032x" pads to at least 32 hex digits and substring keeps the first 32, giving a
        // 16-byte key. When x has 64 hex digits, this keeps its top 128 bits.
        String aesKeyHex = String.format("%032x", sharedPoint.getAffineXCoord().toBigInteger()).substring(0, 32);

        byte[] aesKey = hexToBytes(aesKeyHex);
        // The "BC" provider name must be registered with the JCA, or getInstance throws
        // NoSuchProviderException.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
        SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

        byte[] clientPublicKeyBytes = clientPublicPoint.getEncoded(false);

        // Example: 5 bytes of UTF-8 data pad to 16 bytes of ciphertext. The combined array is then
        // 65 (0x04 prefix plus 32-byte X and Y) + 16 + 16 = 97 bytes.
        byte[] combinedData = new byte[clientPublicKeyBytes.length + iv.length + encryptedBytes.length];
        System.arraycopy(clientPublicKeyBytes, 0, combinedData, 0, clientPublicKeyBytes.length);
        System.arraycopy(iv, 0, combinedData, clientPublicKeyBytes.length, iv.length);
        System.arraycopy(encryptedBytes, 0, combinedData, clientPublicKeyBytes.length + iv.length, encryptedBytes.length);

        Base64Encoder base64Engine = new Base64Encoder();
        // Exact padded base64 length, used to size the stream: for 97 bytes, (97 + 2) / 3 * 4 =
        // 132 characters.
        int encodedLength = (combinedData.length + 2) / 3 * 4;
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encodedLength);
        try {
            base64Engine.encode(combinedData, 0, combinedData.length, stream);
        } catch (Exception e) {
            String message = "exception encoding base64 string: " + e.getMessage();
            throw new IllegalStateException(message, e);
        }

        return new String(stream.toByteArray());
    }

    /**
     * Packs each pair of hex digits into one byte, high digit first, so "3f" gives 3 * 16 + 15 =
     * 63. An odd-length string throws StringIndexOutOfBoundsException on its last pair.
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
