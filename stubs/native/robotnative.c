/*
 * Stand-in for Robot's native library (librtxmj / librtxjava), which cannot be had.
 *
 * It implements every native method of rational.robot.sun.SunNative, rational.robot.ms.MSNative
 * and rational.robot.ms.MSWinCallback. What Robot would receive (registered properties with
 * their type and value, object data, console messages) is printed through System.out, one line
 * each; debug and proxy-debug traces go to standard error.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Prints prefix + text + suffix as one line through System.out.println */
static void emit(JNIEnv *env, const char *prefix, const char *text, const char *suffix)
{
	size_t len = strlen(prefix) + strlen(text) + strlen(suffix) + 1;
	char *line = malloc(len);
	if (line == NULL)
		return;
	snprintf(line, len, "%s%s%s", prefix, text, suffix);

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jclass printStream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
	jstring str = (*env)->NewStringUTF(env, line);
	(*env)->CallVoidMethod(env, out, println, str);
	(*env)->DeleteLocalRef(env, str);
	free(line);
}

/* The characters of a Java string, "" for null; release with release_chars */
static const char *chars(JNIEnv *env, jstring s)
{
	return s == NULL ? "" : (*env)->GetStringUTFChars(env, s, NULL);
}

static void release_chars(JNIEnv *env, jstring s, const char *c)
{
	if (s != NULL)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

/* Prints "prefix name = value" */
static void emit_named(JNIEnv *env, const char *prefix, jstring name, const char *value)
{
	const char *n = chars(env, name);
	size_t len = strlen(prefix) + strlen(n) + 4;
	char *head = malloc(len);
	if (head != NULL) {
		snprintf(head, len, "%s%s = ", prefix, n);
		emit(env, head, value, "");
		free(head);
	}
	release_chars(env, name, n);
}

static void string_property(JNIEnv *env, const char *type, jstring name, jstring value)
{
	const char *v = chars(env, value);
	emit_named(env, type, name, v);
	release_chars(env, value, v);
}

static void int_property(JNIEnv *env, jstring name, jint value)
{
	char buf[32];
	snprintf(buf, sizeof buf, "%d", (int) value);
	emit_named(env, "Property[Integer] ", name, buf);
}

static void real_property(JNIEnv *env, const char *type, jstring name, double value)
{
	char buf[64];
	snprintf(buf, sizeof buf, "%g", value);
	emit_named(env, type, name, buf);
}

static void color_property(JNIEnv *env, jstring name, jint r, jint g, jint b)
{
	char buf[48];
	snprintf(buf, sizeof buf, "%d,%d,%d", (int) r, (int) g, (int) b);
	emit_named(env, "Property[Color] ", name, buf);
}

/* Object data: one line per line of the data */
static void object_data(JNIEnv *env, jstring data)
{
	const char *d = chars(env, data);
	char *copy = strdup(d);
	release_chars(env, data, d);
	if (copy == NULL)
		return;
	char *line = copy;
	for (;;) {
		char *eol = strchr(line, '\n');
		if (eol != NULL) {
			*eol = '\0';
			if (eol > line && eol[-1] == '\r')
				eol[-1] = '\0';
		}
		emit(env, "ObjectData: ", line, "");
		if (eol == NULL)
			break;
		line = eol + 1;
	}
	free(copy);
}

/* Traces to standard error, without the trailing line end the Java side adds */
static void trace(JNIEnv *env, const char *prefix, jstring message)
{
	const char *m = chars(env, message);
	size_t n = strlen(m);
	while (n > 0 && (m[n - 1] == '\n' || m[n - 1] == '\r'))
		n--;
	fprintf(stderr, "%s%.*s\n", prefix, (int) n, m);
	fflush(stderr);
	release_chars(env, message, m);
}

static void console(JNIEnv *env, jstring message)
{
	const char *m = chars(env, message);
	emit(env, "Console: ", m, "");
	release_chars(env, message, m);
}

/* ---- rational.robot.sun.SunNative ---- */

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_sendDebugMessage(JNIEnv *env, jobject self, jstring s)
{
	trace(env, "[debug] ", s);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_sendProxyDebugMessage(JNIEnv *env, jobject self, jstring s)
{
	trace(env, "[proxy] ", s);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_ConsoleMessage(JNIEnv *env, jobject self, jstring s)
{
	console(env, s);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_goNative(JNIEnv *env, jobject self)
{
}

JNIEXPORT jboolean JNICALL Java_rational_robot_sun_SunNative_ObjectDataStart(JNIEnv *env, jobject self, jint n)
{
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_ObjectDataString(JNIEnv *env, jobject self, jstring s, jint n)
{
	object_data(env, s);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_ObjectDataEnd(JNIEnv *env, jobject self)
{
}

JNIEXPORT jboolean JNICALL Java_rational_robot_sun_SunNative_RegisterPropertiesStart(JNIEnv *env, jobject self)
{
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterPropertiesEnd(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterStringProperty(JNIEnv *env, jobject self, jstring name, jstring value, jint n)
{
	string_property(env, "Property[String] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterArrayProperty(JNIEnv *env, jobject self, jstring name, jstring value, jint n)
{
	string_property(env, "Property[Array] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterBooleanProperty(JNIEnv *env, jobject self, jstring name, jboolean value)
{
	emit_named(env, "Property[Boolean] ", name, value ? "true" : "false");
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterIntegerProperty(JNIEnv *env, jobject self, jstring name, jint value)
{
	int_property(env, name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterFloatProperty(JNIEnv *env, jobject self, jstring name, jfloat value)
{
	real_property(env, "Property[Float] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterDoubleProperty(JNIEnv *env, jobject self, jstring name, jdouble value)
{
	real_property(env, "Property[Double] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_sun_SunNative_RegisterColorProperty(JNIEnv *env, jobject self, jstring name, jint r, jint g, jint b)
{
	color_property(env, name, r, g, b);
}

/* ---- rational.robot.ms.MSNative ---- */

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjTrace(JNIEnv *env, jclass cls, jstring s)
{
	trace(env, "[debug] ", s);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjProxyTrace(JNIEnv *env, jclass cls, jstring s)
{
	trace(env, "[proxy] ", s);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjConsoleMessage(JNIEnv *env, jclass cls, jstring s)
{
	console(env, s);
}

JNIEXPORT jboolean JNICALL Java_rational_robot_ms_MSNative_SqaxmsjObjectDataStart(JNIEnv *env, jclass cls, jint n)
{
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjObjectDataString(JNIEnv *env, jclass cls, jstring s, jint n)
{
	object_data(env, s);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjObjectDataEnd(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jboolean JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterPropertiesStart(JNIEnv *env, jclass cls)
{
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterPropertiesEnd(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterStringProperty(JNIEnv *env, jclass cls, jstring name, jstring value, jint n)
{
	string_property(env, "Property[String] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterArrayProperty(JNIEnv *env, jclass cls, jstring name, jstring value, jint n)
{
	string_property(env, "Property[Array] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterBooleanProperty(JNIEnv *env, jclass cls, jstring name, jboolean value)
{
	emit_named(env, "Property[Boolean] ", name, value ? "true" : "false");
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterIntegerProperty(JNIEnv *env, jclass cls, jstring name, jint value)
{
	int_property(env, name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterFloatProperty(JNIEnv *env, jclass cls, jstring name, jfloat value)
{
	real_property(env, "Property[Float] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterDoubleProperty(JNIEnv *env, jclass cls, jstring name, jdouble value)
{
	real_property(env, "Property[Double] ", name, value);
}

JNIEXPORT void JNICALL Java_rational_robot_ms_MSNative_SqaxmsjRegisterColorProperty(JNIEnv *env, jclass cls, jstring name, jint r, jint g, jint b)
{
	color_property(env, name, r, g, b);
}

/* ---- rational.robot.ms.MSWinCallback ---- */

/* Calls back once for each top-level window handle the WFC stand-in knows */
JNIEXPORT jboolean JNICALL Java_rational_robot_ms_MSWinCallback_EnumWindows(JNIEnv *env, jclass cls, jobject callback, jint l)
{
	jclass control = (*env)->FindClass(env, "com/ms/wfc/ui/Control");
	if (control == NULL) {
		(*env)->ExceptionClear(env);
		return JNI_FALSE;
	}
	jmethodID topLevel = (*env)->GetStaticMethodID(env, control, "topLevelHandles", "()[I");
	jintArray handles = (jintArray) (*env)->CallStaticObjectMethod(env, control, topLevel);
	jmethodID call = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, callback), "callback", "(II)Z");
	if (handles == NULL || call == NULL)
		return JNI_FALSE;

	jsize count = (*env)->GetArrayLength(env, handles);
	jint *h = (*env)->GetIntArrayElements(env, handles, NULL);
	jboolean more = JNI_TRUE;
	for (jsize i = 0; i < count && more; i++)
		more = (*env)->CallBooleanMethod(env, callback, call, h[i], l);
	(*env)->ReleaseIntArrayElements(env, handles, h, JNI_ABORT);
	return JNI_TRUE;
}
