/*
 * Holds a log tag made by s1.o_2.g and the SQLite journal, shared-memory and write-ahead-log file
 * suffixes.
 */
package app.db;

public final class WorkDbPathHelper {
    public static final String[] DATABASE_SIDECAR_SUFFIXES;
    public static final String TAG;

    static {
        String tag = s1.o_2.g("WrkDbPathHelper");
        rf.k_2.e(tag, "tagWithPrefix(\"WrkDbPathHelper\")");
        TAG = tag;
        DATABASE_SIDECAR_SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
    }
}
