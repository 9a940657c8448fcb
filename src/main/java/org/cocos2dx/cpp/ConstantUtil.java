/*
 * Caches the app's Resources and package name from a Context; init must run before they are read.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Resources;

public class ConstantUtil {
	private static Resources mResources;
	private static String mPackageName;
	public static String mApiVersion = null;
	public static void init(Context context){
		mResources = context.getResources();
		mPackageName = context.getPackageName();
	}
}
