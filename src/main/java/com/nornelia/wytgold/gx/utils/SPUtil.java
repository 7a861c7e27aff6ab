/*
 * Reads and writes typed values in a single private SharedPreferences file named by FILE_NAME,
 * opened again on each call. Every put commits with apply(), so the write reaches disk in the
 * background while later reads in the same process already see it. putObject and getObject are a
 * pair: the object is Java-serialized, Base64-encoded without line breaks and stored as a string,
 * and getObject undoes the same steps in reverse order.
 */
package com.nornelia.wytgold.gx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences wrapper. Objects are stored as Base64 of their Java serialization, so they
 * must be Serializable.
 */
public class SPUtil {

    private static final String FILE_NAME = "wyt_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string here, never null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0.
        return sp(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    /**
     * A null value removes the key, so contains() is false afterwards.
     */
    public static void putObject(Context context, String key, Object value) {
        if (value == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            // NO_WRAP keeps the encoded value on one line and must match the flag used to decode
            // it in getObject.
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // Any serialization failure, such as a field that is not Serializable, is only logged;
            // no edit is made, so the value stored before stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent or its value cannot be read back.
     */
    public static Object getObject(Context context, String key) {
        String str = sp(context).getString(key, null);
        // An empty string stored under the key through putString is treated as absent too.
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            // A plain string stored with putString that is not Base64 of serialized data fails
            // here and lands in the catch below, giving null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
