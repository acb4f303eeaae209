/*
 * Biblioteca nativa unitv-native (JNI) usada por com.example.unitv.util.NativeSecurityManager.
 * Fornece o hash do APK, o hash do certificado de assinatura, os MACs Ethernet/WiFi lidos do
 * sistema operacional e as informações do dispositivo. Cada método devolve "" quando o valor
 * não existe; uma exceção Java lançada numa chamada de volta fica pendente para o wrapper Java.
 */
#include <jni.h>
#include <ctype.h>
#include <dirent.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

/* ---------- SHA-256 (FIPS 180-4) ---------- */

typedef struct {
    uint32_t state[8];
    uint64_t length;
    unsigned char block[64];
    size_t used;
} sha256_ctx;

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROTR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_transform(sha256_ctx *c, const unsigned char *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc, t1, t2;
    int i;
    for (i = 0; i < 16; i++) {
        w[i] = ((uint32_t) p[4 * i] << 24) | ((uint32_t) p[4 * i + 1] << 16)
             | ((uint32_t) p[4 * i + 2] << 8) | (uint32_t) p[4 * i + 3];
    }
    for (i = 16; i < 64; i++) {
        uint32_t s0 = ROTR(w[i - 15], 7) ^ ROTR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROTR(w[i - 2], 17) ^ ROTR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = c->state[0]; b = c->state[1]; cc = c->state[2]; d = c->state[3];
    e = c->state[4]; f = c->state[5]; g = c->state[6]; h = c->state[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROTR(e, 6) ^ ROTR(e, 11) ^ ROTR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        t2 = (ROTR(a, 2) ^ ROTR(a, 13) ^ ROTR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1;
        d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->state[0] += a; c->state[1] += b; c->state[2] += cc; c->state[3] += d;
    c->state[4] += e; c->state[5] += f; c->state[6] += g; c->state[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t iv[8] = {
        0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19
    };
    memcpy(c->state, iv, sizeof(iv));
    c->length = 0;
    c->used = 0;
}

static void sha256_update(sha256_ctx *c, const unsigned char *data, size_t len) {
    c->length += len;
    while (len > 0) {
        size_t n = 64 - c->used;
        if (n > len) n = len;
        memcpy(c->block + c->used, data, n);
        c->used += n;
        data += n;
        len -= n;
        if (c->used == 64) {
            sha256_transform(c, c->block);
            c->used = 0;
        }
    }
}

/* Escreve o resumo em hexadecimal minúsculo (64 caracteres + '\0') */
static void sha256_final_hex(sha256_ctx *c, char out[65]) {
    static const char hex[] = "0123456789abcdef";
    uint64_t bits = c->length * 8;
    unsigned char pad = 0x80, zero = 0, len_be[8];
    int i;
    sha256_update(c, &pad, 1);
    while (c->used != 56) sha256_update(c, &zero, 1);
    for (i = 0; i < 8; i++) len_be[i] = (unsigned char) (bits >> (56 - 8 * i));
    sha256_update(c, len_be, 8);
    for (i = 0; i < 32; i++) {
        unsigned char byte = (unsigned char) (c->state[i / 4] >> (24 - 8 * (i % 4)));
        out[2 * i] = hex[byte >> 4];
        out[2 * i + 1] = hex[byte & 0x0f];
    }
    out[64] = '\0';
}

/* ---------- MACs lidos de /sys/class/net ---------- */

static int path_exists(const char *path) {
    struct stat st;
    return stat(path, &st) == 0;
}

/* Lê /sys/class/net/<ifname>/address em maiúsculas; 0 se não houver ou for só zeros */
static int read_mac(const char *ifname, char *out, size_t size) {
    char path[512];
    FILE *f;
    size_t i;
    int nonzero = 0;
    snprintf(path, sizeof(path), "/sys/class/net/%s/address", ifname);
    f = fopen(path, "r");
    if (f == NULL) return 0;
    if (fgets(out, (int) size, f) == NULL) {
        fclose(f);
        return 0;
    }
    fclose(f);
    out[strcspn(out, "\r\n")] = '\0';
    for (i = 0; out[i] != '\0'; i++) {
        out[i] = (char) toupper((unsigned char) out[i]);
        if (out[i] != '0' && out[i] != ':') nonzero = 1;
    }
    return nonzero;
}

static int is_wireless(const char *ifname) {
    char path[512];
    snprintf(path, sizeof(path), "/sys/class/net/%s/wireless", ifname);
    if (path_exists(path)) return 1;
    snprintf(path, sizeof(path), "/sys/class/net/%s/phy80211", ifname);
    return path_exists(path);
}

/* Interface ethernet: eth0, senão a primeira "eth*" ou "en*" que não seja sem fio */
static int find_ethernet_mac(char *out, size_t size) {
    DIR *dir;
    struct dirent *entry;
    int found = 0;
    if (read_mac("eth0", out, size)) return 1;
    dir = opendir("/sys/class/net");
    if (dir == NULL) return 0;
    while (!found && (entry = readdir(dir)) != NULL) {
        const char *name = entry->d_name;
        if ((strncmp(name, "eth", 3) == 0 || strncmp(name, "en", 2) == 0) && !is_wireless(name)) {
            found = read_mac(name, out, size);
        }
    }
    closedir(dir);
    return found;
}

/* Interface WiFi: wlan0, senão a primeira interface sem fio */
static int find_wifi_mac(char *out, size_t size) {
    DIR *dir;
    struct dirent *entry;
    int found = 0;
    if (read_mac("wlan0", out, size)) return 1;
    dir = opendir("/sys/class/net");
    if (dir == NULL) return 0;
    while (!found && (entry = readdir(dir)) != NULL) {
        if (entry->d_name[0] != '.' && is_wireless(entry->d_name)) {
            found = read_mac(entry->d_name, out, size);
        }
    }
    closedir(dir);
    return found;
}

/* ---------- Métodos JNI de NativeSecurityManager ---------- */

JNIEXPORT jstring JNICALL
Java_com_example_unitv_util_NativeSecurityManager_getApkHashNative(JNIEnv *env, jobject thiz, jstring apkPath) {
    const char *path;
    FILE *f;
    unsigned char buf[8192];
    size_t n;
    int failed;
    sha256_ctx ctx;
    char hex[65];
    (void) thiz;

    if (apkPath == NULL) return (*env)->NewStringUTF(env, "");
    path = (*env)->GetStringUTFChars(env, apkPath, NULL);
    if (path == NULL) return NULL;
    f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, apkPath, path);
    if (f == NULL) return (*env)->NewStringUTF(env, "");

    sha256_init(&ctx);
    while ((n = fread(buf, 1, sizeof(buf), f)) > 0) {
        sha256_update(&ctx, buf, n);
    }
    failed = ferror(f);
    fclose(f);
    if (failed) return (*env)->NewStringUTF(env, "");
    sha256_final_hex(&ctx, hex);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL
Java_com_example_unitv_util_NativeSecurityManager_getApkSignatureNative(JNIEnv *env, jobject thiz, jobject context) {
    jclass cls;
    jmethodID mid;
    jobject pm, packageName, packageInfo, signature;
    jfieldID fid;
    jobjectArray signatures;
    jbyteArray bytes;
    jbyte *data;
    sha256_ctx ctx;
    char hex[65];
    (void) thiz;

    /* context.getPackageManager().getPackageInfo(context.getPackageName(), GET_SIGNATURES) */
    cls = (*env)->GetObjectClass(env, context);
    mid = (*env)->GetMethodID(env, cls, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    if (mid == NULL) return NULL;
    pm = (*env)->CallObjectMethod(env, context, mid);
    if ((*env)->ExceptionCheck(env) || pm == NULL) return NULL;
    mid = (*env)->GetMethodID(env, cls, "getPackageName", "()Ljava/lang/String;");
    if (mid == NULL) return NULL;
    packageName = (*env)->CallObjectMethod(env, context, mid);
    if ((*env)->ExceptionCheck(env)) return NULL;

    cls = (*env)->GetObjectClass(env, pm);
    mid = (*env)->GetMethodID(env, cls, "getPackageInfo",
                              "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;");
    if (mid == NULL) return NULL;
    packageInfo = (*env)->CallObjectMethod(env, pm, mid, packageName, (jint) 64 /* GET_SIGNATURES */);
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (packageInfo == NULL) return (*env)->NewStringUTF(env, "");

    /* packageInfo.signatures[0].toByteArray() */
    cls = (*env)->GetObjectClass(env, packageInfo);
    fid = (*env)->GetFieldID(env, cls, "signatures", "[Landroid/content/pm/Signature;");
    if (fid == NULL) return NULL;
    signatures = (jobjectArray) (*env)->GetObjectField(env, packageInfo, fid);
    if (signatures == NULL || (*env)->GetArrayLength(env, signatures) == 0) {
        return (*env)->NewStringUTF(env, "");
    }
    signature = (*env)->GetObjectArrayElement(env, signatures, 0);
    if (signature == NULL) return (*env)->NewStringUTF(env, "");
    cls = (*env)->GetObjectClass(env, signature);
    mid = (*env)->GetMethodID(env, cls, "toByteArray", "()[B");
    if (mid == NULL) return NULL;
    bytes = (jbyteArray) (*env)->CallObjectMethod(env, signature, mid);
    if ((*env)->ExceptionCheck(env)) return NULL;
    if (bytes == NULL || (*env)->GetArrayLength(env, bytes) == 0) return (*env)->NewStringUTF(env, "");

    data = (*env)->GetByteArrayElements(env, bytes, NULL);
    if (data == NULL) return NULL;
    sha256_init(&ctx);
    sha256_update(&ctx, (const unsigned char *) data, (size_t) (*env)->GetArrayLength(env, bytes));
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    sha256_final_hex(&ctx, hex);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL
Java_com_example_unitv_util_NativeSecurityManager_getEthernetMacNative(JNIEnv *env, jobject thiz) {
    char mac[64];
    (void) thiz;
    return (*env)->NewStringUTF(env, find_ethernet_mac(mac, sizeof(mac)) ? mac : "");
}

JNIEXPORT jstring JNICALL
Java_com_example_unitv_util_NativeSecurityManager_getWifiMacNative(JNIEnv *env, jobject thiz, jobject context) {
    char mac[64];
    (void) thiz;
    (void) context;
    return (*env)->NewStringUTF(env, find_wifi_mac(mac, sizeof(mac)) ? mac : "");
}

/* Lê um campo String estático (ex.: android.os.Build.MODEL); NULL se não houver */
static const char *static_string(JNIEnv *env, const char *className, const char *field, jstring *holder) {
    jclass cls = (*env)->FindClass(env, className);
    jfieldID fid;
    if (cls == NULL) return NULL;
    fid = (*env)->GetStaticFieldID(env, cls, field, "Ljava/lang/String;");
    if (fid == NULL) return NULL;
    *holder = (jstring) (*env)->GetStaticObjectField(env, cls, fid);
    if (*holder == NULL) return "";
    return (*env)->GetStringUTFChars(env, *holder, NULL);
}

JNIEXPORT jstring JNICALL
Java_com_example_unitv_util_NativeSecurityManager_getDeviceInfoNative(JNIEnv *env, jobject thiz, jobject context) {
    jstring manufacturerStr = NULL, modelStr = NULL, releaseStr = NULL;
    const char *manufacturer, *model, *release = NULL;
    char info[512];
    (void) thiz;
    (void) context;

    /* Formato: "<Build.MANUFACTURER> <Build.MODEL> (Android <Build.VERSION.RELEASE>)" */
    manufacturer = static_string(env, "android/os/Build", "MANUFACTURER", &manufacturerStr);
    model = manufacturer != NULL ? static_string(env, "android/os/Build", "MODEL", &modelStr) : NULL;
    if (model != NULL) release = static_string(env, "android/os/Build$VERSION", "RELEASE", &releaseStr);
    if (release != NULL) snprintf(info, sizeof(info), "%s %s (Android %s)", manufacturer, model, release);

    if (releaseStr != NULL && release != NULL) (*env)->ReleaseStringUTFChars(env, releaseStr, release);
    if (modelStr != NULL && model != NULL) (*env)->ReleaseStringUTFChars(env, modelStr, model);
    if (manufacturerStr != NULL && manufacturer != NULL) (*env)->ReleaseStringUTFChars(env, manufacturerStr, manufacturer);
    if (release == NULL) return NULL;
    return (*env)->NewStringUTF(env, info);
}
