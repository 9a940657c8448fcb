/*
 * Static entry points over one shared AudioRecorder, returning 1 or 0 for success, plus lifecycle
 * hooks that forward to native methods. The first onEnter only sets initOver, so the native
 * foreground call happens on later entries.
 */
package org.cocos2dx.lib;

public class GameTool {
	private static AudioRecorder audioUtil = new AudioRecorder();
	private static boolean initOver=false;

	public static int startRecord() {
		boolean bRet = audioUtil.startRecording();
		return bRet ? 1 : 0;
	}

	public static String getRecordString() {

		// Returns the Base64 take, or an empty string when nothing was recording.
		return audioUtil.stopRecording();
	}

	public static int playerRecord(final String val) {
		boolean bRet = audioUtil.playRecord(val);
		return bRet ? 1 : 0;
	}

	public static void initOverJin()
	{
		initOver=true;
	}

	public static native void nativeApplicationWillEnterForeground();

	public static void onEnter()
	{
		if (initOver)
		{
			nativeApplicationWillEnterForeground();
		}
		else
		{
			initOverJin();
		}
	}

	public static native void nativeApplicationDidEnterBackground();

	public static void onPause()
	{
		nativeApplicationDidEnterBackground();
	}
}
