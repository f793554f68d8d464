/*
 * Checks JniProxy's three content ciphers by undoing them: the RSA output with the server private
 * key read from a test resource, the DES output with DESUtil, and the AES output with its own
 * decrypt call.
 */
package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptTest {

	@Test
	public void contentRsaDecryptsWithTheServerPrivateKey() throws Exception {
		String rsa = JniProxy.getContentRsa("order-7");
		InputStream in = getClass().getResourceAsStream("/server_private_key.b64");
		byte[] key = Base64.getDecoder().decode(new String(in.readAllBytes(), StandardCharsets.US_ASCII).trim());
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
		assertEquals("order-7", new String(cipher.doFinal(Base64.getDecoder().decode(rsa))));
	}

	@Test
	public void contentDesDecodesBackToTheText() throws Exception {
		// The DES result is Base64 and then URL-encoded, so the test URL-decodes and
		// Base64-decodes it before decrypting.
		byte[] cipher = Base64.getDecoder().decode(URLDecoder.decode(JniProxy.getContentDes("uid=7&t=1"), "UTF-8"));
		assertEquals("uid=7&t=1", DESUtil.decrypt(cipher));
	}

	@Test
	public void aesRoundTripsWithTheKeyOnly() {
		String cipher = JniProxy.aes256EncryptWithKey("secret", "gold=60");
		assertEquals("gold=60", JniProxy.aes256DecryptWithKey("secret", cipher));
		// A wrong key yields an empty string rather than an exception.
		assertEquals("", JniProxy.aes256DecryptWithKey("other", cipher));
	}
}
