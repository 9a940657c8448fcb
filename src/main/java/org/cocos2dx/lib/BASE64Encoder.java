/*
 * Encodes bytes as Base64 on one line, without line breaks.
 */
package org.cocos2dx.lib;

import android.util.Base64;

/**
 * Base64 编码
 */
public class BASE64Encoder {
	public String encode(byte[] aBuffer) {
		return Base64.encodeToString(aBuffer, Base64.NO_WRAP);
	}
}
