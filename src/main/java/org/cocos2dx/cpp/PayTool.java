package org.cocos2dx.cpp;

import android.app.Activity;

import mm.purchasesdk.Purchase;

public class PayTool {
	public static int mPaypointNum;
	public static String mOrderid;
	private static Activity mActivity;
	private static IAPListener mListener;

	public static void init(Activity activity) {
		mActivity = activity;
		mListener = new IAPListener(activity, new IAPHandler(activity));
		// pay needs init first, since until then the activity and listener are null.
		Purchase.getInstance().init(activity, mListener);
	}

	/**
	 * Called by the engine through JNI to buy a pay point; the result comes back through
	 * payCallBack and user_recharge.
	 */
	public static void pay(int paypointNum, String paycode, String orderid) {
		// Static and overwritten on every call, so a pay made before the previous result arrives
		// replaces its pay point and order id.
		mPaypointNum = paypointNum;
		mOrderid = orderid;
		Purchase.getInstance().order(mActivity, paycode, mListener);
	}

	public static native void payCallBack(int paypointNum, int result);

	public static native void user_recharge(String channel, String orderid, int result);
}
