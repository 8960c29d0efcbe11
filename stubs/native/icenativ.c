/*
 * Stand-in for the native import/export engine icenativ (not available). Each entry point
 * hands the call, with the calling ICEWizNative, to the Java class standin.Engine, which does
 * the work.
 */
#include <jni.h>

#define CALLER "Lcom/novell/admin/icewiz/ICEWizNative;"

static jmethodID engineMethod(JNIEnv *env, jclass *engine, const char *name, const char *signature)
{
    *engine = (*env)->FindClass(env, "standin/Engine");
    return (*engine == NULL) ? NULL : (*env)->GetStaticMethodID(env, *engine, name, signature);
}

JNIEXPORT void JNICALL Java_com_novell_admin_icewiz_ICEWizNative_setOption(JNIEnv *env, jobject self, jstring option)
{
    jclass engine;
    jmethodID method = engineMethod(env, &engine, "setOption", "(" CALLER "Ljava/lang/String;)V");
    if (method != NULL)
        (*env)->CallStaticVoidMethod(env, engine, method, self, option);
}

JNIEXPORT void JNICALL Java_com_novell_admin_icewiz_ICEWizNative_execute(JNIEnv *env, jobject self)
{
    jclass engine;
    jmethodID method = engineMethod(env, &engine, "execute", "(" CALLER ")V");
    if (method != NULL)
        (*env)->CallStaticVoidMethod(env, engine, method, self);
}

JNIEXPORT void JNICALL Java_com_novell_admin_icewiz_ICEWizNative_cancelExecution(JNIEnv *env, jobject self)
{
    jclass engine;
    jmethodID method = engineMethod(env, &engine, "cancelExecution", "(" CALLER ")V");
    if (method != NULL)
        (*env)->CallStaticVoidMethod(env, engine, method, self);
}
