/*
 * RSA-encrypts bytes with the public key built into the class, using PKCS#1 v1.5 padding, and
 * returns Base64 bytes without line breaks; any failure gives null.
 */
package com.braratro.against.sango.mopo.zimon.rsa;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class LocalCrypt {

	// The server's public key, X.509 in Base64.
	private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtoGtFFS7MjCc6a4NSD+6QQxGtyEDZTwJfwx5iIgBdbazAvxPLxVbVaTHqAI6iX7okhbsDwFHIj2Ga6k4XiC72xicTD0izk6CJLa025Xl7KMkog2aC8F+S1xuIIAooxtqwqH2qFxfScCAYgd59J9yDFfqu6PrkMqmMLkPNXvWNeduRNmAHpZwHMbS2M0y3O9QXqKzBPToItd1icIlAr+jg8hr+FzTGrlsAxXWKVzVr/FZHmWuV1Bg3B8i35o66MIfOZZK5kqvvBfaUTwP71jQWuA00oIuNouCOuhOKEsorM37g9aYsAEHJq0kXjQnayXusrajvgTUYGJSvcKPKCEW0QIDAQAB";

	/**
	 * RSA-encrypts data with the server's public key and returns the cipher as Base64 text.
	 */
	public static byte[] encrypt(byte[] data) {
		try {
			// The key is decoded and parsed again on every call.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// The padding is random, so the same input gives different output each time; input
			// longer than the key size less 11 bytes throws.
			return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
