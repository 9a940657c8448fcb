/*
 * A checked IOException subtype that is built only from a message.
 */
package org.cocos2dx.lib;

import java.io.IOException;

/**
 *
 * 格式异常
 */
public class CEFormatException extends IOException {
	public CEFormatException(String s) {
		super(s);
	}
}
