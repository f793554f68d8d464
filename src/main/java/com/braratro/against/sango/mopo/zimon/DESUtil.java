/*
 * Encrypts and decrypts byte arrays with DES in ECB mode and PKCS5 padding, and both methods build
 * the key from the static key bytes on every call. The two methods share only that array. Each
 * prints the stack trace and returns null if any step throws.
 */
package com.braratro.against.sango.mopo.zimon;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

	/**
	 * DESKeySpec takes the first 8 bytes of this array and rejects an array shorter than 8, so the
	 * array's length decides whether either method can work.
	 */
	private static byte[] key = "YOUR_DES_KEY".getBytes();

	public static byte[] encrypt(byte[] cleartext) {
		try {
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = keyFactory.generateSecret(dks);

			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// ECB uses no IV, so the SecureRandom does not change the output: equal cleartexts
			// always give equal ciphertexts under this key.
			cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
			return cipher.doFinal(cleartext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static String decrypt(byte[] ciphertext) {
	    try {
			 SecureRandom sr = new SecureRandom();
			    DESKeySpec dks = new DESKeySpec(key);
			    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			    SecretKey securekey = keyFactory.generateSecret(dks);

			    Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			    cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
			    byte[] resultBytes = cipher.doFinal(ciphertext);
			    // The decrypted bytes become a String in the platform default charset.
			    return new String(resultBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return null;
	}
}
