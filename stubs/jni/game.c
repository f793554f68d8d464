/*
 * Stand-in for the game's native engine (libgame), which is not part of this project.
 * It implements JniProxy's native methods so that the Java layer can run: each call into
 * the engine writes one line with its name and arguments through android.util.Log under
 * the tag "game"; getUserId and getPId give the session id last passed to rspSessionid,
 * and the other getters give plain stand-in values.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define JNI(name) Java_com_braratro_against_sango_mopo_zimon_JniProxy_##name

static char session_id[256];

static void log_line(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

/* Logs "name n text" and copies text into out, when out is given. */
static void log_call(JNIEnv *env, const char *name, jint n, jstring text, char *out, size_t size) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    char line[512];
    snprintf(line, sizeof line, "%s %d %s", name, (int) n, chars);
    if (out) {
        snprintf(out, size, "%s", chars);
    }
    (*env)->ReleaseStringUTFChars(env, text, chars);
    log_line(env, line);
}

JNIEXPORT void JNICALL JNI(finish)(JNIEnv *env, jclass cls) {
    log_line(env, "finish");
}

JNIEXPORT jint JNICALL JNI(rspSessionid)(JNIEnv *env, jclass cls, jint seqid, jstring sessionid) {
    log_call(env, "rspSessionid", seqid, sessionid, session_id, sizeof session_id);
    return 0;
}

JNIEXPORT jint JNICALL JNI(rspPurchase)(JNIEnv *env, jclass cls, jint flag, jstring orderInfo) {
    log_call(env, "rspPurchase", flag, orderInfo, NULL, 0);
    return 0;
}

JNIEXPORT jint JNICALL JNI(rspPreResUpdate)(JNIEnv *env, jclass cls) {
    log_line(env, "rspPreResUpdate");
    return 0;
}

JNIEXPORT void JNICALL JNI(shareSuccess)(JNIEnv *env, jclass cls) {
    log_line(env, "shareSuccess");
}

JNIEXPORT jstring JNICALL JNI(getUserId)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, session_id);
}

JNIEXPORT jstring JNICALL JNI(getPId)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, session_id);
}

JNIEXPORT jstring JNICALL JNI(getPlatform)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "android");
}

JNIEXPORT jstring JNICALL JNI(getAppVersion)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "1.0");
}

JNIEXPORT jstring JNICALL JNI(getArgValue)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
