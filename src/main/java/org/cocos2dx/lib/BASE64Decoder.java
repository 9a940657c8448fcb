/*
 * Decodes Base64 text with Android's Base64, rethrowing a malformed-input IllegalArgumentException
 * as CEFormatException with the same message.
 */
package org.cocos2dx.lib;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 解码
 */
public class BASE64Decoder {
	public byte[] decodeBuffer(String aString) throws IOException {
		try {
			return Base64.decode(aString, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new CEFormatException(e.getMessage());
		}
	}
}
