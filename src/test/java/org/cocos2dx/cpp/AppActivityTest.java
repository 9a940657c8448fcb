/*
 * Robolectric tests that launch AppActivity and read the lines the native side logs under the tag
 * cocos2d-x. The first test checks that the package's launcher entry is AppActivity, that the
 * purchase init result shows as a Toast, and that pause and resume reach the engine. The second
 * test checks that PayTool.pay reports an unpaid order and then a paid one.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Launches the game as Android does; the engine stand-in logs what it is handed. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first launch of the process comes first
public class AppActivityTest {
	/**
	 * Returns the messages logged under cocos2d-x since the last ShadowLog.clear, in logging
	 * order.
	 */
	private static List<String> engineLines() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d-x")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void launchShowsInitResultAndPassesLifecycleToEngine() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		Intent launch = controller.get().getPackageManager().getLaunchIntentForPackage("com.brivotra.soapegameEx.UC");
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

		// setup runs create, start and resume, but the first resume adds no engine line; only the
		// later pause and resume each add one.
		controller.setup();
		assertEquals("初始化结果：" + Purchase.getReason(100), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), engineLines());
		controller.pause();
		assertEquals(Arrays.asList("applicationDidEnterBackground"), engineLines());
		controller.resume();
		assertEquals(Arrays.asList("applicationDidEnterBackground", "applicationWillEnterForeground"), engineLines());
	}

	@Test
	public void payGivesEngineResultUnpaidThenPaid() {
		Robolectric.buildActivity(AppActivity.class).setup();
		ShadowLog.clear();

		// Orders are unpaid by default, so both callbacks report 0, with the channel UC and the
		// same order id.
		PayTool.pay(3, "30000001", "order-1");
		assertEquals(Arrays.asList("payCallBack 3 0", "user_recharge UC order-1 0"), engineLines());

		// After setPaid(true), the same path reports 1 for the new pay point and order.
		Purchase.getInstance().setPaid(true);
		ShadowLog.clear();
		PayTool.pay(4, "30000002", "order-2");
		assertEquals(Arrays.asList("payCallBack 4 1", "user_recharge UC order-2 1"), engineLines());
	}
}
