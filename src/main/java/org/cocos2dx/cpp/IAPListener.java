/*
 * Receives purchase SDK callbacks and turns a billing status code into a 0/1 result that is
 * reported to PayTool. onBillingFinish reports with PayTool.mPaypointNum and PayTool.mOrderid, so
 * those static fields must be set before billing completes. onInitFinish posts message 10000 with
 * the reason text to the IAPHandler. Query and unsubscribe results only go to FuncHelper.g_log,
 * and the download and apply hooks are empty.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "soap";
	private Activity context;
	private IAPHandler iapHandler;

	/**
	 * The Context is cast to Activity, so passing any non-Activity Context throws
	 * ClassCastException here.
	 */
	public IAPListener(Context activity, IAPHandler mHandler) {
		this.context = (Activity) activity;
		iapHandler = mHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "==========================================================onBillingFinish");
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		
		FuncHelper.g_log("billing finish, status code = " + code);
		// Stays 0 for any code outside the success cases, so every failure code is reported to
		// PayTool as 0.
		int payresult = 0;
		
		// 102, 104 and 1001 count as a successful order
		switch (code) {
		case 102:

		case 104:

		case 1001:
			payresult = 1;
			// The extra fields only add to the text, and each is appended only when present and
			// not blank after trimming; for example, an OrderId of "  " adds nothing.
			if (arg1 != null) {
				String paycode = (String) arg1.get("LeftDay");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",剩余时间 ： " + paycode;
				}
				paycode = (String) arg1.get("OrderId");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",OrderID ： " + paycode;
				}
				paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}				
				paycode = (String) arg1.get("TradeID");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",tradeID:" + paycode;
				}
				paycode = (String) arg1.get("OrderType");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",ORDERTYPE:" + paycode;
				}								
			}
			break;

		default:
			result = "订购结果：" + Purchase.getReason(code);
			
			break;
		}
		// Both reports run for every code, success or not, and use the static paypoint and order
		// id.
		PayTool.payCallBack(PayTool.mPaypointNum, payresult);
		PayTool.user_recharge("UC", PayTool.mOrderid, payresult);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + Purchase.getReason(code);
		// Message what 10000 carries the reason text in obj to the handler's thread.
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
		FuncHelper.g_log("onInitFinish---------------->");
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		String result = "查询成功,该商品已购买";
		iapHandler.obtainMessage(10002);

		// 101 means the item has already been bought
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			// This branch assumes arg1 is non-null whenever code is 101.
			String paycode = (String) arg1.get("LeftDay");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",剩余时间 ： " + paycode;
			}
			paycode = (String) arg1.get("OrderId");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",OrderID ： " + paycode;
			}
			paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",Paycode:" + paycode;
			}
		}

		FuncHelper.g_log(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {

		String result = "退订结果：" + Purchase.getReason(code);
		FuncHelper.g_log(result);

	}

}
