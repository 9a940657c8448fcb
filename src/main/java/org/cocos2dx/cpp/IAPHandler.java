/*
 * A Handler on the main looper that shows the String obj of each message with what 10000 as a
 * short Toast, and ignores all other messages.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	private Activity context;

	public IAPHandler(Activity activity) {
		super(Looper.getMainLooper());
		context = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 10000: the SDK's init result, sent by IAPListener.onInitFinish
		if (msg.what == 10000) {
			// obj must be a String, or this cast throws.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
