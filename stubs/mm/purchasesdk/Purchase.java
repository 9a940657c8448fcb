/*
 * Stand-in for China Mobile's MM purchase SDK, a billing service that no registry serves. It takes
 * no payment: every order is unpaid unless a test calls setPaid(true).
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	private static final Purchase instance = new Purchase();

	private boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: makes later orders paid or unpaid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(401, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", UUID.randomUUID().toString());
		result.put("Paycode", paycode);
		listener.onBillingFinish(102, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case 100:
			return "init ok (stand-in SDK)";
		case 102:
			return "order paid (stand-in SDK)";
		case 401:
			return "order not paid (stand-in SDK)";
		default:
			return "unknown code " + code + " (stand-in SDK)";
		}
	}
}
