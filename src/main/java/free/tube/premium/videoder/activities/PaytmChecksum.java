/*
 * Builds a signature by taking a random four-character salt and hashing "orderInfo|salt" with
 * SHA-256 into lowercase hex. The hash plus salt is then encrypted with AES/CBC/PKCS5 under the
 * merchant key and Base64-encoded without line breaks. The key's UTF-8 bytes must be 16, 24 or 32
 * long, or cipher init throws.
 */
package free.tube.premium.videoder.activities;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PaytmChecksum {
    /**
     * CBC needs a 16-byte IV, so this string's UTF-8 form must stay exactly 16 bytes.
     */
    private static final String IV = "@@@@&&&&####$$$$";
    
    public static String encrypt(String toEncrypt, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes("UTF-8"));
        
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        byte[] encryptedBytes = cipher.doFinal(toEncrypt.getBytes("UTF-8"));
        // NO_WRAP keeps the Base64 output on a single line.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }
    
    public static String generateSignature(String orderInfo, String merchantKey) throws Exception {
        String salt = generateRandomString(4);
        // Worked example: a 64-character hash plus a 4-character salt is 68 bytes. PKCS5 pads that
        // to 80 bytes, and Base64 turns 80 bytes into 108 characters.
        String signature = sha256(orderInfo + "|" + salt);
        return encrypt(signature + salt, merchantKey);
    }
    
    private static String sha256(String input) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(input.getBytes("UTF-8"));
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xff turns the signed byte into 0 to 255, and a single hex digit is
            // zero-padded, as in 0x0a giving "0a", so the hash is always 64 characters.
            String hex = Integer.toHexString(0xff & b);
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }
    
    private static String generateRandomString(int length) {
        String chars = "9876543210ZYXWVUTSRQPONMLKJIHGFEDCBAabcdefghijklmnopqrstuvwxyz!@#$&_";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 68-character alphabet, which has no '|',
            // so the salt cannot contain the separator.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
