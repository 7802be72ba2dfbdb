/*
 * Stand-in for libEncrypt, the native library that com.mm.dss.encrypt.EncryptUtil loads.
 * getEncryptKey() gives the key part for the app's encrypted preferences; getAppKey() gives no key,
 * so the tamper check at start-up stays in force.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_mm_dss_encrypt_EncryptUtil_getEncryptKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "PrefsKeyStandIn");
}

JNIEXPORT jstring JNICALL Java_com_mm_dss_encrypt_EncryptUtil_getAppKey(JNIEnv *env, jclass cls) {
    return NULL;
}
