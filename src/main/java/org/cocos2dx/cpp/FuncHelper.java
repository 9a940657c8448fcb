/*
 * Writes debug messages to the Android log under the tag soap.
 */
package org.cocos2dx.cpp;

import android.util.Log;

public class FuncHelper {
	private static final String TAG = "soap";

	public static void g_log(String msg) {
		Log.d(TAG, msg);
	}
}
