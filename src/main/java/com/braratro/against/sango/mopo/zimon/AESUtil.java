/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding. The 32-byte key comes
 * from the password through getKey, and both directions use the same zero-filled 16-byte IV. Key
 * and IV are rebuilt the same way on every call, so decrypt accepts what encrypt produced for the
 * same password: Base64 text without line breaks. The checked exceptions from encoding and the
 * cipher are printed and turned into an empty string rather than thrown.
 */
package com.braratro.against.sango.mopo.zimon;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	 
    /**
     * Encodes text as UTF-8, encrypts it and Base64-encodes the result. PKCS7 pads to whole
     * 16-byte blocks, so a 5-byte text gives 16 cipher bytes and a 24-character result. A text of
     * exactly 16 bytes gives 32 cipher bytes, because a full block of padding is added.
     */
    public static String aes256EncryptWithKey(String password, String text) throws NullPointerException {
         
        // An empty password throws with this message. A null password also ends in
        // NullPointerException, but it comes from the length() call, which runs before the null
        // test.
        if (password.length() == 0 || password == null)
            throw new NullPointerException("Please give Password");
         
        if (text.length() == 0 || text == null)
            throw new NullPointerException("Please give text");
         
        try {
             
            SecretKeySpec key = getKey(password);
            byte[] clean = text.getBytes("UTF-8");
             
            // Generating IV.
            int ivSize = 16;
            // 16 bytes is the AES block size that CBC needs for its IV. Decrypt must build the
            // identical array, or the first block decrypts wrongly.
            byte[] iv = new byte[ivSize];
            Arrays.fill(iv, (byte) 0x00);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
             
            // Encrypt.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(clean);
             
            // NO_WRAP leaves out line breaks, matching the flag decrypt uses when it decodes.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
             
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
         
        // Reached only after a caught exception. Non-empty text always encrypts to at least one
        // block, so an empty return here marks failure.
        return "";
    }
     
    /**
     * Reverses aes256EncryptWithKey: it Base64-decodes text, decrypts with a key and IV built the
     * same way, strips the padding and builds a String. The same argument checks apply.
     */
    public static String aes256DecryptWithKey(String password, String text) throws NullPointerException {
         
        if (password.length() == 0 || password == null)
            throw new NullPointerException("Please give Password");
         
        if (text.length() == 0 || text == null)
            throw new NullPointerException("Please give text");
         
        try {
             
            SecretKeySpec key = getKey(password);
             
            // Generating IV.
            int ivSize = 16;
            byte[] iv = new byte[ivSize];
            Arrays.fill(iv, (byte) 0x00);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
             
            // Decode the base64 text.
            byte[] decoded = Base64.decode(text, Base64.NO_WRAP);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
             
            // A wrong password or altered ciphertext normally fails the padding check here with
            // BadPaddingException and leads to the empty-string return. Decoded input whose length
            // is not a multiple of 16 raises IllegalBlockSizeException instead.
            byte[] decrypted = cipher.doFinal(decoded);
             
            // Uses the platform default charset; on Android that is UTF-8, which matches the
            // encoding used in encrypt.
            return new String(decrypted);
             
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
         
        return "";
         
    }
     
    // Zero-padded (or truncated) UTF-8 password bytes as a 256-bit key.
    private static SecretKeySpec getKey(String password) throws UnsupportedEncodingException{
        int keySize = 32;
        byte[] keyBytes = new byte[keySize];
        Arrays.fill(keyBytes, (byte) 0x0);
         
        byte[] passwordBytes = password.getBytes("UTF-8");
         
        // Copies at most 32 bytes. A 3-byte password fills bytes 0 to 2 and leaves 29 zeros; a
        // 40-byte password keeps only its first 32, so two passwords sharing those 32 bytes give
        // the same key.
        int length = passwordBytes.length < keyBytes.length ? passwordBytes.length : keyBytes.length;
        System.arraycopy(passwordBytes, 0, keyBytes, 0, length);
        return new SecretKeySpec(keyBytes, "AES");
    }
}
