/*
 * Stand-in for the native player (libjni): every native method that the Java code calls, with
 * the player's state kept here and changed from the codes and ids it is sent. It renders nothing
 * and plays no sound. Each call says what it received on standard error.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define FORMS 24

static int form;         /* current form, 0..23 */
static int status = 2;   /* 0 paused, 1 form repeat, 2 continuous play */
static int speed;        /* 0 normal, down to -3 */
static long skeleton = 1, character = 1;
static int offsetX, offsetY;

#define SAY(...) (fprintf(stderr, "player: " __VA_ARGS__), fputc('\n', stderr), fflush(stderr))
#define NATIVE(cls, ret, name) JNIEXPORT ret JNICALL Java_com_zalmevik_##cls##_##name

static void buttonEvent(int key) {
    SAY("buttonEvent %d", key);
    switch (key) {
    case 31: if (form < FORMS - 1) form++; break;
    case 40: if (form > 0) form--; break;
    case 30: status = status == 0 ? 2 : 0; break;
    case 52: status = status == 1 ? 2 : 1; break;
    case 51: speed = speed <= -3 ? 0 : speed - 1; break;
    default: break; /* camera codes 36, 50 and 53 move no state here */
    }
}

static void setPause(void) { SAY("setPause"); status = 0; }
static void setPlay(void) { SAY("setPlay"); status = 2; }

/* The status calls that ButtonGroup and ControlerKeyEvent each declare. */
#define PLAYER_CALLS(cls)                                                                     \
    NATIVE(cls, void, buttonEvent)(JNIEnv *e, jobject o, jint key) { buttonEvent(key); }      \
    NATIVE(cls, jint, getStatus)(JNIEnv *e, jobject o) { return status; }                     \
    NATIVE(cls, jint, getSpeed)(JNIEnv *e, jobject o) { return speed; }                       \
    NATIVE(cls, jint, getCurAnimation)(JNIEnv *e, jobject o) { return form; }                 \
    NATIVE(cls, void, setPause)(JNIEnv *e, jobject o) { setPause(); }                         \
    NATIVE(cls, void, setPlay)(JNIEnv *e, jobject o) { setPlay(); }

PLAYER_CALLS(view_ButtonGroup)
PLAYER_CALLS(view_ControlerKeyEvent)

NATIVE(view_ChoiseTabWindow, void, setPlay)(JNIEnv *e, jobject o) { setPlay(); }

NATIVE(view_ChoiseTabWindow, jboolean, actionEvent)(JNIEnv *e, jobject o, jlong id) {
    SAY("actionEvent %ld", (long) id);
    form = (int) id - 1;
    return JNI_TRUE;
}

NATIVE(view_ChoiseTabWindow, jboolean, skeletonEvent)(JNIEnv *e, jobject o, jlong id) {
    SAY("skeletonEvent %ld", (long) id);
    skeleton = id;
    return JNI_TRUE;
}

NATIVE(view_ChoiseTabWindow, jboolean, characterEvent)(JNIEnv *e, jobject o, jlong id) {
    SAY("characterEvent %ld", (long) id);
    character = id;
    return JNI_TRUE;
}

NATIVE(activity_MainActivity, jboolean, init)(JNIEnv *e, jobject o) {
    SAY("init");
    return JNI_TRUE;
}

NATIVE(activity_MainActivity, void, cleanup)(JNIEnv *e, jobject o) { SAY("cleanup"); }

NATIVE(activity_MainActivity, jboolean, render)(JNIEnv *e, jobject o, jint w, jint h, jboolean redraw) {
    SAY("render %dx%d redraw=%d", w, h, redraw);
    return JNI_TRUE;
}

NATIVE(activity_MainActivity, jboolean, keyEvent)(JNIEnv *e, jobject o, jint key, jint unicode,
                                                 jint action, jobject event) {
    SAY("keyEvent key=%d unicode=%d action=%d", key, unicode, action);
    return JNI_TRUE;
}

NATIVE(activity_MainActivity, jboolean, inputEvent)(JNIEnv *e, jobject o, jint action, jfloat x,
                                                   jfloat y, jobject event) {
    SAY("inputEvent action=%d at %.1f,%.1f", action, x, y);
    return JNI_TRUE;
}

NATIVE(activity_MainActivity, void, setOffsets)(JNIEnv *e, jobject o, jint dx, jint dy) {
    SAY("setOffsets %d,%d", dx, dy);
    offsetX = dx;
    offsetY = dy;
}

/* openAL_run: the underscore is escaped as _1 in JNI names. */
NATIVE(activity_MainActivity, void, openAL_1run)(JNIEnv *e, jobject o, jbyteArray buffer) {
    jsize n = (*e)->GetArrayLength(e, buffer);
    jbyte *bytes = (*e)->GetByteArrayElements(e, buffer, NULL);
    SAY("openAL_run %d bytes", (int) n);
    memset(bytes, 0, (size_t) n);
    (*e)->ReleaseByteArrayElements(e, buffer, bytes, 0);
}
