/*
 * Starts the game: sets up ConstantUtil, loads the cocos2dcpp native library and the purchase SDK
 * on create, then forwards resume and pause to GameTool.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.GameTool;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConstantUtil.init(this);
		System.loadLibrary("cocos2dcpp");
		PayTool.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameTool.onEnter();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameTool.onPause();
	}
}
