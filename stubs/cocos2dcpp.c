/*
 * Stand-in for the game's cocos2d-x engine (libcocos2dcpp.so), which is not rebuilt here. It serves
 * the native methods that the Java side declares and logs each call with android.util.Log, tag
 * "cocos2d-x", so that what the engine was handed can be read. It prints nothing to stdout.
 */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2d-x"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GameTool_nativeApplicationWillEnterForeground(JNIEnv *env, jclass cls)
{
	log_line(env, "applicationWillEnterForeground");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GameTool_nativeApplicationDidEnterBackground(JNIEnv *env, jclass cls)
{
	log_line(env, "applicationDidEnterBackground");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_PayTool_payCallBack(JNIEnv *env, jclass cls, jint paypointNum, jint result)
{
	char line[64];
	snprintf(line, sizeof line, "payCallBack %d %d", paypointNum, result);
	log_line(env, line);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_PayTool_user_1recharge(JNIEnv *env, jclass cls, jstring channel, jstring orderid, jint result)
{
	/* A null string is logged as "null", as Java prints it. */
	const char *c = channel ? (*env)->GetStringUTFChars(env, channel, NULL) : "null";
	const char *o = orderid ? (*env)->GetStringUTFChars(env, orderid, NULL) : "null";
	char line[512];
	snprintf(line, sizeof line, "user_recharge %s %s %d", c, o, result);
	if (channel)
		(*env)->ReleaseStringUTFChars(env, channel, c);
	if (orderid)
		(*env)->ReleaseStringUTFChars(env, orderid, o);
	log_line(env, line);
}
