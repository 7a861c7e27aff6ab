/*
 * Stand-in for org.litepal.LitePal (LitePal ORM, not served): a small ORM over Android's
 * SQLiteDatabase. Each entity class (a LitePalSupport subclass) gets one table named after the
 * class, with an "id" primary key and one column per non-static field of a supported type; the
 * table is created on first use. Conditions take "?" placeholders and their values are bound.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the library, this stub reads no litepal.xml: the database name comes only from use() or
 * the default, and each table is built on first use from the class's fields.
 */
public final class LitePal {

    private static final String DEFAULT_NAME = "litepal.db";

    private static Context sContext;
    private static String sName = DEFAULT_NAME;
    private static final Map<String, SQLiteOpenHelper> sHelpers = new HashMap<>();
    private static final Map<String, Set<String>> sTables = new HashMap<>();

    private LitePal() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Switches every later call to the given database. */
    public static synchronized void use(LitePalDB db) {
        sName = db.getName();
    }

    public static synchronized void useDefault() {
        sName = DEFAULT_NAME;
    }

    /** The current database, opened (and created) for writing. */
    public static synchronized SQLiteDatabase getDatabase() {
        SQLiteOpenHelper helper = sHelpers.get(sName);
        if (helper == null) {
            // The version is fixed at 1 and onCreate and onUpgrade are empty, so unlike the
            // library no schema upgrade ever runs, and a field added later gets no column in a
            // table that already exists.
            helper = new SQLiteOpenHelper(sContext, sName, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            sHelpers.put(sName, helper);
        }
        return helper.getWritableDatabase();
    }

    /** Whether any row matches; no conditions asks whether the table has any row. */
    public static boolean isExist(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = table(modelClass);
        return DatabaseUtils.queryNumEntries(db, tableName(modelClass), clause(conditions), args(conditions)) > 0;
    }

    /** conditions[0] is the where clause with "?" placeholders, the rest are its values. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /** Deletes the rows that match; no conditions deletes every row. Returns the count deleted. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = table(modelClass);
        return db.delete(tableName(modelClass), clause(conditions), args(conditions));
    }

    /** Inserts the object, or updates its row when it already has an id. */
    public static synchronized boolean save(LitePalSupport model) {
        SQLiteDatabase db = table(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        if (model.getBaseObjId() > 0) {
            return db.update(tableName(model.getClass()), values, "id = ?",
                    new String[]{String.valueOf(model.getBaseObjId())}) > 0;
        }
        long id = db.insert(tableName(model.getClass()), null, values);
        if (id == -1) return false;
        model.assignBaseObjId(id);
        return true;
    }

    /** Deletes the object's row and clears its id. */
    public static synchronized int delete(LitePalSupport model) {
        if (model.getBaseObjId() <= 0) return 0;
        int count = table(model.getClass()).delete(tableName(model.getClass()), "id = ?",
                new String[]{String.valueOf(model.getBaseObjId())});
        model.assignBaseObjId(0);
        return count;
    }

    public static final class Query {
        private final String[] mConditions;

        private Query(String[] conditions) {
            mConditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, null);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> list = query(modelClass, "1");
            return list.isEmpty() ? null : list.get(0);
        }

        private <T> List<T> query(Class<T> modelClass, String limit) {
            SQLiteDatabase db = table(modelClass);
            List<T> result = new ArrayList<>();
            // Rows come back ordered by id in this stub, whereas the library's where() query adds
            // no order unless order() is called.
            try (Cursor cursor = db.query(tableName(modelClass), null, clause(mConditions), args(mConditions),
                    null, null, "id", limit)) {
                List<Field> fields = columns(modelClass);
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    ((LitePalSupport) model).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(model, read(cursor, index, field.getType()));
                        }
                    }
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
            }
            return result;
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        return new Date(cursor.getLong(index));
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "text";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "real";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        return null;
    }

    /** The persisted fields: non-static, non-transient, of a supported type, from the class up to LitePalSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field named id is skipped and never filled from the row, and fields of other
                // types such as byte arrays or associated models are left out, where the library
                // maps them to blob columns or associations.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The current database, with the model's table created if it is not there yet. */
    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        Set<String> tables = sTables.get(sName);
        if (tables == null) {
            tables = new HashSet<>();
            sTables.put(sName, tables);
        }
        String table = tableName(modelClass);
        if (!tables.contains(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                    .append(" (id integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            tables.add(table);
        }
        return db;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
