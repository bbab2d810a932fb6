/*
 * Builds a DES key from the first eight bytes of the string in the platform's default charset, and
 * gets a DES cipher; a shorter string makes the constructor throw.
 */
package com.dordaria.game.Trans_sms;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES 密钥及加密器 */
public class desUtil {
	private Key key;

	private Cipher cipher;

	public desUtil(String strKey) throws Exception {
		key = SecretKeyFactory.getInstance("DES").generateSecret(
				new DESKeySpec(strKey.getBytes()));
		cipher = Cipher.getInstance("DES");
	}
}
