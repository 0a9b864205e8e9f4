/*
 * Jwprtdll.c - a STAND-IN for the label printer's engine, the native library Jwprtdll.
 *
 * The real engine can't be had. This small replacement holds only the native methods that the
 * Java code calls (elreza.ClsDllCallmain, and ClassSet, MainWndProcFnL, ToolBarWndProcFnL and
 * SkipClassBL of elreza.PrtCallMain) and does their work on plain files:
 *  - settings: the INI file named by the environment variable JWPRT_INI (default: Jwprtdll.ini in
 *    the working folder), read again at ClassSet(). Its section [ENGINE] names the resource INI
 *    (RESINI), the preset file that IDM_OPEN opens (FILE), the databases DB1..DB3 and the column
 *    each calls its code from (DB1CODE..DB3CODE). Relative paths are taken from the settings'
 *    folder. The same file is the system INI that WriteIniFile writes into.
 *  - preset file: text lines "PAGES<TAB>8 page names" and
 *    "BUTTON<TAB>page call1 call2 call3 text size back fore column row height width" (tabs).
 *  - databases: CSV, a header of column names ("name:type" gives a type, e.g. 32 status,
 *    10 print number), then one item a line.
 *  - renderer: a blank (white) PNG image of the asked size in the temp folder.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define WM_COMMAND 273
#define IDM_OPEN 2000
#define IDA_DB1LIST 3001
#define DT_PRINTNO 10
#define DT_STATUS 32
#define LINE_MAX_LEN 4096

static char settings_file[LINE_MAX_LEN];
static char res_ini[LINE_MAX_LEN];
static char open_file[LINE_MAX_LEN];
static char db_file[3][LINE_MAX_LEN];
static int db_code[3];

/* the loaded database */
static int db_cols, db_items;
static char **db_names;
static int *db_types;
static char ***db_data;
static int db_code_col = -1;

/* recorded, nothing else reads them */
static int skip_class;
static int toolbar_msg, toolbar_wparam;

/* ---------- strings ---------- */

static jstring to_jstring(JNIEnv *env, const char *s)
{
    if (s == NULL)
        return NULL;
    size_t n = strlen(s), k = 0;
    jchar *buf = malloc((n + 1) * sizeof(jchar));
    const unsigned char *p = (const unsigned char *) s;
    while (*p) {
        unsigned c = *p++;
        int more = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : c >= 0xC0 ? 1 : 0;
        if (more)
            c &= 0x3F >> more;
        while (more-- > 0 && (*p & 0xC0) == 0x80)
            c = (c << 6) | (*p++ & 0x3F);
        if (c >= 0x10000) {
            c -= 0x10000;
            buf[k++] = (jchar) (0xD800 + (c >> 10));
            c = 0xDC00 + (c & 0x3FF);
        }
        buf[k++] = (jchar) c;
    }
    jstring r = (*env)->NewString(env, buf, (jsize) k);
    free(buf);
    return r;
}

/* a copy of a Java string in (modified) UTF-8, "" for null */
static char *from_jstring(JNIEnv *env, jstring s)
{
    if (s == NULL)
        return strdup("");
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static void chomp(char *s)
{
    size_t n = strlen(s);
    while (n > 0 && (s[n - 1] == '\n' || s[n - 1] == '\r'))
        s[--n] = 0;
}

static char *trim(char *s)
{
    while (*s == ' ' || *s == '\t')
        s++;
    size_t n = strlen(s);
    while (n > 0 && (s[n - 1] == ' ' || s[n - 1] == '\t'))
        s[--n] = 0;
    return s;
}

/* ---------- files as lines ---------- */

typedef struct { char **line; int n; } lines_t;

static int read_lines(const char *path, lines_t *l)
{
    char buf[LINE_MAX_LEN];
    l->line = NULL;
    l->n = 0;
    FILE *f = fopen(path, "r");
    if (f == NULL)
        return 0;
    while (fgets(buf, sizeof buf, f)) {
        chomp(buf);
        l->line = realloc(l->line, (l->n + 1) * sizeof(char *));
        l->line[l->n++] = strdup(buf);
    }
    fclose(f);
    return 1;
}

static void write_lines(const char *path, lines_t *l)
{
    FILE *f = fopen(path, "w");
    if (f == NULL)
        return;
    for (int i = 0; i < l->n; i++)
        if (l->line[i] != NULL)
            fprintf(f, "%s\n", l->line[i]);
    fclose(f);
}

static void free_lines(lines_t *l)
{
    for (int i = 0; i < l->n; i++)
        free(l->line[i]);
    free(l->line);
}

/* ---------- INI ---------- */

/* the line index of key in section, -1 when missing; *end gets the line after the section */
static int ini_find(lines_t *l, const char *section, const char *key, int *end)
{
    int in = 0, found = -1;
    *end = -1;
    for (int i = 0; i < l->n; i++) {
        char buf[LINE_MAX_LEN];
        snprintf(buf, sizeof buf, "%s", l->line[i]);
        char *t = trim(buf);
        if (*t == '[') {
            char *close = strchr(t, ']');
            if (close)
                *close = 0;
            in = strcmp(t + 1, section) == 0;
            if (in)
                *end = i + 1;
            continue;
        }
        if (!in)
            continue;
        if (*t != 0 && *t != ';' && *t != '#')
            *end = i + 1;
        char *eq = strchr(t, '=');
        if (eq == NULL)
            continue;
        *eq = 0;
        if (found < 0 && strcmp(trim(t), key) == 0)
            found = i;
    }
    return found;
}

static int ini_get(const char *path, const char *section, const char *key, char *out, size_t n)
{
    lines_t l;
    int end, ok = 0;
    out[0] = 0;
    if (!read_lines(path, &l))
        return 0;
    int i = ini_find(&l, section, key, &end);
    if (i >= 0) {
        char buf[LINE_MAX_LEN];
        snprintf(buf, sizeof buf, "%s", strchr(l.line[i], '=') + 1);
        snprintf(out, n, "%s", trim(buf));
        ok = 1;
    }
    free_lines(&l);
    return ok;
}

static void ini_put(const char *path, const char *section, const char *key, const char *value)
{
    lines_t l;
    int end;
    char buf[LINE_MAX_LEN];
    read_lines(path, &l);
    int i = ini_find(&l, section, key, &end);
    snprintf(buf, sizeof buf, "%s=%s", key, value);
    if (i >= 0) {
        free(l.line[i]);
        l.line[i] = strdup(buf);
    } else {
        l.line = realloc(l.line, (l.n + 2) * sizeof(char *));
        if (end < 0) {
            char head[LINE_MAX_LEN];
            snprintf(head, sizeof head, "[%s]", section);
            l.line[l.n++] = strdup(head);
            end = l.n;
        }
        memmove(l.line + end + 1, l.line + end, (l.n - end) * sizeof(char *));
        l.line[end] = strdup(buf);
        l.n++;
    }
    write_lines(path, &l);
    free_lines(&l);
}

/* ---------- settings ---------- */

static void setting_path(const char *key, char *out)
{
    char v[LINE_MAX_LEN];
    out[0] = 0;
    if (!ini_get(settings_file, "ENGINE", key, v, sizeof v) || v[0] == 0)
        return;
    if (v[0] == '/') {
        snprintf(out, LINE_MAX_LEN, "%s", v);
        return;
    }
    const char *slash = strrchr(settings_file, '/');
    int dir = slash ? (int) (slash - settings_file) : 0;
    snprintf(out, LINE_MAX_LEN, "%.*s%s%s", dir, settings_file, slash ? "/" : "", v);
}

static void free_db(void)
{
    for (int i = 0; i < db_items; i++) {
        for (int j = 0; j < db_cols; j++)
            free(db_data[i][j]);
        free(db_data[i]);
    }
    for (int j = 0; j < db_cols; j++)
        free(db_names[j]);
    free(db_data);
    free(db_names);
    free(db_types);
    db_data = NULL;
    db_names = NULL;
    db_types = NULL;
    db_cols = db_items = 0;
    db_code_col = -1;
}

static void class_set(void)
{
    const char *env = getenv("JWPRT_INI");
    snprintf(settings_file, sizeof settings_file, "%s", env && *env ? env : "Jwprtdll.ini");
    setting_path("RESINI", res_ini);
    for (int i = 0; i < 3; i++) {
        char key[16], v[64];
        snprintf(key, sizeof key, "DB%d", i + 1);
        setting_path(key, db_file[i]);
        snprintf(key, sizeof key, "DB%dCODE", i + 1);
        db_code[i] = ini_get(settings_file, "ENGINE", key, v, sizeof v) && v[0] ? atoi(v) : -1;
    }
    open_file[0] = 0;
    free_db();
}

/* ---------- databases ---------- */

/* splits at sep, in place, keeping empty fields: at most max, the last one holding the rest */
static int split_at(char *s, char sep, char **out, int max)
{
    int n = 0;
    out[n++] = s;
    while (n < max && (s = strchr(s, sep)) != NULL) {
        *s++ = 0;
        out[n++] = s;
    }
    return n;
}

static void load_db(int i)
{
    lines_t l;
    char *cell[256];
    free_db();
    if (i < 0 || i > 2 || !read_lines(db_file[i], &l))
        return;
    if (l.n > 0) {
        db_cols = split_at(l.line[0], ',', cell, 256);
        db_names = calloc(db_cols, sizeof(char *));
        db_types = calloc(db_cols, sizeof(int));
        for (int j = 0; j < db_cols; j++) {
            char *colon = strrchr(cell[j], ':');
            if (colon) {
                *colon = 0;
                db_types[j] = atoi(colon + 1);
            }
            db_names[j] = strdup(trim(cell[j]));
        }
        db_data = calloc(l.n, sizeof(char **));
        for (int k = 1; k < l.n; k++) {
            if (l.line[k][0] == 0)
                continue;
            int n = split_at(l.line[k], ',', cell, 256);
            db_data[db_items] = calloc(db_cols, sizeof(char *));
            for (int j = 0; j < db_cols; j++)
                db_data[db_items][j] = strdup(j < n ? trim(cell[j]) : "");
            db_items++;
        }
        db_code_col = db_code[i] < db_cols ? db_code[i] : -1;
    }
    free_lines(&l);
}

static int column_of_type(int type)
{
    for (int j = 0; j < db_cols; j++)
        if (db_types[j] == type)
            return j;
    return -1;
}

static const char *item_data(int item, int col)
{
    if (item < 0 || item >= db_items || col < 0 || col >= db_cols)
        return NULL;
    return db_data[item][col];
}

/* ---------- messages ---------- */

static void main_wnd_proc(int msg, int wParam)
{
    if (msg != WM_COMMAND)
        return;
    if (wParam == IDM_OPEN)
        setting_path("FILE", open_file);
    else if (wParam >= IDA_DB1LIST && wParam < IDA_DB1LIST + 3)
        load_db(wParam - IDA_DB1LIST);
}

#define PRT(ret, name) JNIEXPORT ret JNICALL Java_elreza_PrtCallMain_##name
#define DLL(ret, name) JNIEXPORT ret JNICALL Java_elreza_ClsDllCallmain_##name

static void toolbar_wnd_proc(int msg, int wParam)
{
    toolbar_msg = msg;
    toolbar_wparam = wParam;
}

PRT(void, ClassSet)(JNIEnv *env, jobject o) { class_set(); }
DLL(void, ClassSet)(JNIEnv *env, jobject o) { class_set(); }
PRT(void, MainWndProcFnL)(JNIEnv *env, jobject o, jint msg, jint w, jlong l) { main_wnd_proc(msg, w); }
DLL(void, MainWndProcFnL)(JNIEnv *env, jobject o, jint msg, jint w, jlong l) { main_wnd_proc(msg, w); }
PRT(void, ToolBarWndProcFnL)(JNIEnv *env, jobject o, jint msg, jint w, jlong l) { toolbar_wnd_proc(msg, w); }
DLL(void, ToolBarWndProcFnL)(JNIEnv *env, jobject o, jint msg, jint w, jlong l) { toolbar_wnd_proc(msg, w); }
PRT(void, SkipClassBL)(JNIEnv *env, jobject o, jboolean skip) { skip_class = skip; }
DLL(void, SkipClassBL)(JNIEnv *env, jobject o, jboolean skip) { skip_class = skip; }


DLL(jstring, GetFilePath)(JNIEnv *env, jobject o)
{
    return open_file[0] ? to_jstring(env, open_file) : NULL;
}

DLL(void, CloseFileFnv)(JNIEnv *env, jobject o) { open_file[0] = 0; }

DLL(jstring, GetResIniFile)(JNIEnv *env, jobject o, jstring section, jstring key)
{
    char v[LINE_MAX_LEN];
    char *s = from_jstring(env, section), *k = from_jstring(env, key);
    ini_get(res_ini, s, k, v, sizeof v);
    free(s);
    free(k);
    return to_jstring(env, v);
}

DLL(void, WriteIniFile)(JNIEnv *env, jobject o, jstring section, jstring key, jstring value)
{
    char *s = from_jstring(env, section), *k = from_jstring(env, key), *v = from_jstring(env, value);
    ini_put(settings_file, s, k, v);
    free(s);
    free(k);
    free(v);
}

/* ---------- preset file ---------- */

static int is_button_line(const char *s)
{
    return s[0] != 0 && s[0] != '#' && strncmp(s, "PAGES\t", 6) != 0;
}

DLL(jint, GetBtnSetNum)(JNIEnv *env, jobject o, jstring file)
{
    lines_t l;
    int n = 0;
    if (file == NULL)
        return -1;
    char *path = from_jstring(env, file);
    int ok = read_lines(path, &l);
    free(path);
    if (!ok)
        return -1;
    for (int i = 0; i < l.n; i++)
        n += is_button_line(l.line[i]);
    free_lines(&l);
    return n;
}

DLL(jstring, LoadOneBtnPreSet)(JNIEnv *env, jobject o, jstring file, jint index)
{
    static const char *names[20] = {"CALL1", "CALL2", "CALL3", "TEXT", "FONTSIZE", "BACKCOLOR",
        "TEXTCOLOR", "LEFT", "TOP", "WIDTH", "HEIGHT", "PAGE", "PAGE1", "PAGE2", "PAGE3",
        "PAGE4", "PAGE5", "PAGE6", "PAGE7", "PAGE8"};
    /* record fields: page call1 call2 call3 text size back fore column row height width */
    static const int from[12] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 10, 0};
    lines_t l;
    char *path = from_jstring(env, file), *line = NULL, *pages = NULL;
    read_lines(path, &l);
    free(path);
    for (int i = 0, n = 0; i < l.n; i++) {
        if (strncmp(l.line[i], "PAGES\t", 6) == 0)
            pages = l.line[i] + 6;
        else if (is_button_line(l.line[i]) && n++ == index)
            line = l.line[i];
    }
    jstring r = NULL;
    char *f[13], *p[9], empty[1] = "";
    char out[LINE_MAX_LEN * 2], copy[LINE_MAX_LEN];
    snprintf(copy, sizeof copy, "%s", line ? line : "");
    if (line != NULL && strncmp(copy, "BUTTON\t", 7) == 0 && split_at(copy + 7, '\t', f, 13) == 12) {
        for (int i = 0; i < 8; i++)
            p[i] = empty;
        if (pages != NULL)
            split_at(pages, '\t', p, 8);
        size_t k = 0;
        for (int i = 0; i < 20; i++) {
            const char *v = i < 12 ? f[from[i]] : p[i - 12];
            k += snprintf(out + k, sizeof out - k, "%s%s|%s", i ? "|" : "", names[i], *v ? v : " ");
        }
        r = to_jstring(env, out);
    } else if (line != NULL) {
        r = to_jstring(env, line);
    }
    free_lines(&l);
    return r;
}

DLL(void, DeleteBtnPreSet)(JNIEnv *env, jobject o, jstring file)
{
    lines_t l;
    char *path = from_jstring(env, file);
    read_lines(path, &l);
    for (int i = 0; i < l.n; i++)
        if (is_button_line(l.line[i])) {
            free(l.line[i]);
            l.line[i] = NULL;
        }
    write_lines(path, &l);
    free_lines(&l);
    free(path);
}

DLL(void, SaveOneBtnPreSet)(JNIEnv *env, jobject o, jstring file, jstring name, jint page,
        jstring call1, jstring call2, jstring call3, jstring text, jstring size,
        jint back, jint fore, jint column, jint row, jint height, jint width)
{
    char *path = from_jstring(env, file);
    char *c1 = from_jstring(env, call1), *c2 = from_jstring(env, call2), *c3 = from_jstring(env, call3);
    char *t = from_jstring(env, text), *s = from_jstring(env, size);
    FILE *f = fopen(path, "a");
    if (f != NULL) {
        fprintf(f, "BUTTON\t%d\t%s\t%s\t%s\t%s\t%s\t%d\t%d\t%d\t%d\t%d\t%d\n",
                page, c1, c2, c3, t, s, back, fore, column, row, height, width);
        fclose(f);
    }
    free(path);
    free(c1);
    free(c2);
    free(c3);
    free(t);
    free(s);
}

DLL(void, SavePageName)(JNIEnv *env, jobject o, jstring file, jstring n1, jstring n2, jstring n3,
        jstring n4, jstring n5, jstring n6, jstring n7, jstring n8)
{
    jstring js[8] = {n1, n2, n3, n4, n5, n6, n7, n8};
    char buf[LINE_MAX_LEN] = "PAGES";
    lines_t l;
    int i;
    for (i = 0; i < 8; i++) {
        char *n = from_jstring(env, js[i]);
        size_t k = strlen(buf);
        snprintf(buf + k, sizeof buf - k, "\t%s", n);
        free(n);
    }
    char *path = from_jstring(env, file);
    read_lines(path, &l);
    for (i = 0; i < l.n && strncmp(l.line[i], "PAGES\t", 6) != 0; i++)
        ;
    if (i == l.n)
        l.line = realloc(l.line, ++l.n * sizeof(char *));
    else
        free(l.line[i]);
    l.line[i] = strdup(buf);
    write_lines(path, &l);
    free_lines(&l);
    free(path);
}

DLL(jstring, LoadPreSetBaseFmt)(JNIEnv *env, jobject o, jstring name) { return name; }

/* ---------- database calls ---------- */

DLL(jboolean, IsDbsSetInFmt)(JNIEnv *env, jobject o, jint i)
{
    return i >= 0 && i < 3 && db_file[i][0] != 0;
}

DLL(jint, GetCallCodeNo)(JNIEnv *env, jobject o) { return db_code_col; }
DLL(jint, GetDBSDataNum)(JNIEnv *env, jobject o) { return db_cols; }
DLL(jlong, GetDBSItemNum)(JNIEnv *env, jobject o) { return db_items; }

DLL(jstring, GetDBSColumnNames)(JNIEnv *env, jobject o, jint col)
{
    return col >= 0 && col < db_cols ? to_jstring(env, db_names[col]) : NULL;
}

DLL(jstring, GetDBSItemData)(JNIEnv *env, jobject o, jint item, jint col)
{
    return to_jstring(env, item_data(item, col));
}

DLL(jint, GetDBSDataLen)(JNIEnv *env, jobject o, jint col)
{
    int widest = 0;
    for (int i = 0; i < db_items; i++) {
        const char *p = item_data(i, col);
        int n = 0;
        for (; p && *p; p++)
            n += (*p & 0xC0) != 0x80;
        if (n > widest)
            widest = n;
    }
    return widest;
}

DLL(jint, GetDBSDataType)(JNIEnv *env, jobject o, jint col)
{
    return col >= 0 && col < db_cols ? db_types[col] : 0;
}

DLL(jint, GetListPrtStatus)(JNIEnv *env, jobject o, jint item)
{
    const char *v = item_data(item, column_of_type(DT_STATUS));
    int s = v ? atoi(v) : 0;
    return s < 0 || s > 2 ? 0 : s;
}

DLL(jlong, GetListPrtNumber)(JNIEnv *env, jobject o, jint item)
{
    const char *v = item_data(item, column_of_type(DT_PRINTNO));
    return v ? atol(v) : 0;
}

/* ---------- renderer ---------- */

static unsigned long crc32_of(unsigned long crc, const unsigned char *p, size_t n)
{
    for (size_t i = 0; i < n; i++) {
        crc ^= p[i];
        for (int k = 0; k < 8; k++)
            crc = (crc >> 1) ^ (0xEDB88320UL & (0 - (crc & 1)));
    }
    return crc;
}

static void put32(unsigned char *p, unsigned long v)
{
    p[0] = (unsigned char) (v >> 24);
    p[1] = (unsigned char) (v >> 16);
    p[2] = (unsigned char) (v >> 8);
    p[3] = (unsigned char) v;
}

static void png_chunk(FILE *f, const char *type, const unsigned char *data, size_t n)
{
    unsigned char b[4];
    put32(b, n);
    fwrite(b, 1, 4, f);
    fwrite(type, 1, 4, f);
    fwrite(data, 1, n, f);
    put32(b, crc32_of(crc32_of(0xFFFFFFFFUL, (const unsigned char *) type, 4), data, n) ^ 0xFFFFFFFFUL);
    fwrite(b, 1, 4, f);
}

/* a white PNG (1-bit grey, deflate's stored blocks) of the asked size in the temp folder */
static jstring blank_image(JNIEnv *env, const char *kind, int width, int height)
{
    const char *tmp = getenv("TMPDIR");
    char path[LINE_MAX_LEN];
    width = width > 0 ? width : 1;
    height = height > 0 ? height : 1;
    snprintf(path, sizeof path, "%s/jwprt_%s_XXXXXX.png", tmp && *tmp ? tmp : "/tmp", kind);
    int fd = mkstemps(path, 4);
    if (fd < 0)
        return NULL;
    size_t row = 1 + (width + 7) / 8, raw = row * height, pos = 2;
    unsigned char *z = malloc(raw + 5 * (raw / 65535 + 1) + 6), ihdr[13] = {0};
    unsigned long a = 1, b = 0;
    z[0] = 0x78;
    z[1] = 0x01;
    for (size_t off = 0; off < raw; off += 65535) {
        size_t len = raw - off < 65535 ? raw - off : 65535;
        z[pos++] = off + len == raw;
        z[pos++] = len & 0xFF;
        z[pos++] = len >> 8;
        z[pos++] = ~len & 0xFF;
        z[pos++] = (~len >> 8) & 0xFF;
        for (size_t i = off; i < off + len; i++) {
            z[pos] = i % row ? 0xFF : 0;
            a = (a + z[pos++]) % 65521;
            b = (b + a) % 65521;
        }
    }
    put32(z + pos, (b << 16) | a);
    put32(ihdr, width);
    put32(ihdr + 4, height);
    ihdr[8] = 1;
    FILE *f = fdopen(fd, "wb");
    fwrite("\x89PNG\r\n\x1a\n", 1, 8, f);
    png_chunk(f, "IHDR", ihdr, 13);
    png_chunk(f, "IDAT", z, pos + 4);
    png_chunk(f, "IEND", NULL, 0);
    fclose(f);
    free(z);
    return to_jstring(env, path);
}

DLL(jstring, PreviewLabel)(JNIEnv *env, jobject o, jstring file, jint width, jint height)
{
    return blank_image(env, "preview", width, height);
}

DLL(jstring, MainView)(JNIEnv *env, jobject o, jint width, jint height)
{
    return blank_image(env, "mainview", width, height);
}
