/*
 * Stand-in for org.litepal.LitePalDB (LitePal ORM, not served): names a database file.
 */
package org.litepal;

public final class LitePalDB {

    private final String mName;

    /** A database with the default settings under its own file name; ".db" is added if missing. */
    public static LitePalDB fromDefault(String dbName) {
        return new LitePalDB(dbName.endsWith(".db") ? dbName : dbName + ".db");
    }

    private LitePalDB(String name) {
        mName = name;
    }

    String getName() {
        return mName;
    }
}
