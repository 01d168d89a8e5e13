/*
 * Encrypts the UTF-8 text with AES in ECB mode with PKCS5 padding, and writes each cipher byte as
 * two lowercase hex digits.
 */
package com.jalranix.communications.json;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing: AES with the 16-character key AppConfig builds, the result as hex text.
 */
public class Ciphers {

	public static String encryptString(String key, String text) throws Exception {
		Cipher theCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		theCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		byte[] theBytes = theCipher.doFinal(text.getBytes("UTF-8"));

		StringBuilder theHex = new StringBuilder();
		for (byte b : theBytes) {
			// Byte -1 prints as ff, so the hex is always twice the padded length: 20 bytes of text
			// pad to 32 bytes, giving 64 characters.
			theHex.append(String.format("%02x", b));
		}
		return theHex.toString();
	}
}
