// Stand-in for the platform's default encryption provider: AES with a fixed stand-in key, as Base64 text.
package com.valmeto.imf.icore.impl;

import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.IProperty;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class IEncryptionProviderImpl implements IMFRuntime.IEncryptionProvider {
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"stand-in key 128".getBytes(StandardCharsets.UTF_8), "AES");

	public String encrypt(String value, IProperty property, Object owner) {
		return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8)));
	}

	public String decrypt(String value, IProperty property, Object owner) {
		return new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}

	private static byte[] crypt(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, KEY);
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("The value cannot be encrypted or decrypted", e);
		}
	}
}
