/*
 * Wraps one private SharedPreferences file and the app's folder layout behind a lazily created
 * singleton. The constructor and the field initializers both read MyApplication.myApp, so the
 * application object must exist before the first get(). Each setter comes in two forms. The apply
 * form queues the write and returns at once. The commit form writes synchronously and reports
 * success. Parcelable objects are stored as fastjson strings and read back with getObject.
 */
package com.nornelia.wytgold.gx.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nornelia.wytgold.gx.base.MyApplication;
import com.nornelia.wytgold.gx.utils.FileUtils;
import com.yanzhenjie.kalle.util.IOUtils;

import java.io.File;

public class AppConfig {

    private static AppConfig sInstance;
    private final SharedPreferences mPreferences;

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from creating two instances.
     */
    public static AppConfig get() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    private AppConfig() {
        mPreferences = MyApplication.myApp.getSharedPreferences("com.nornelia.wytGold.gx", Context.MODE_PRIVATE);
    }

    //定义各种路径
    public final String PATH_APP_ROOT = FileUtils.getAppRootPath(MyApplication.myApp).getAbsolutePath() +
            File.separator + "Kalle";

    /**
     * Instance field initializers run in textual order, so PATH_APP_ROOT is already set here. For
     * example, a root of <root> gives <root>/Kalle/Download.
     */
    public final String PATH_APP_DOWNLOAD = PATH_APP_ROOT + File.separator + "Download";

    public final String PATH_APP_IMAGE = PATH_APP_ROOT + File.separator + "Images";

    public final String PATH_APP_CACHE = PATH_APP_ROOT + File.separator + "Cache";

    /**
     * The root is created first because the three subfolders live inside it.
     */
    public void initFileDir() {
        IOUtils.createFolder(PATH_APP_ROOT);
        IOUtils.createFolder(PATH_APP_DOWNLOAD);
        IOUtils.createFolder(PATH_APP_IMAGE);
        IOUtils.createFolder(PATH_APP_CACHE);
    }

    public void setStringApply(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns false if the write to disk fails, unlike the apply variant, which gives no result.
     */
    public boolean setStringCommit(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public void setBooleanApply(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean setBooleanCommit(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    public void setFloatApply(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public boolean setFloatCommit(String key, float value) {
        return mPreferences.edit().putFloat(key, value).commit();
    }

    public void setIntApply(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean setIntCommit(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    public void setLongApply(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public boolean setLongCommit(String key, long value) {
        return mPreferences.edit().putLong(key, value).commit();
    }

    /**
     * A null value stores an empty string rather than removing the key. getObject reads that empty
     * string back as null.
     */
    public <P extends Parcelable> void setObjectApply(String key, P value) {
        if (value != null) {
            mPreferences.edit().putString(key, JSON.toJSONString(value)).apply();
        } else {
            mPreferences.edit().putString(key, "").apply();
        }
    }

    public <P extends Parcelable> boolean setObjectCommit(String key, P vaue) {
        if (vaue != null) {
            return mPreferences.edit().putString(key, JSON.toJSONString(vaue)).commit();
        } else {
            return mPreferences.edit().putString(key, "").commit();
        }
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * Returns a boxed Boolean, though both the stored value and the default are primitive.
     */
    public Boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    /**
     * Returns null in three cases: the key is missing, it holds an empty string, or its JSON
     * cannot be parsed into tClass. Any parse exception is swallowed here.
     */
    public <P extends Parcelable> P getObject(String key, Class<P> tClass) {
        String result = getString(key, "");
        if (!TextUtils.isEmpty(result)) {
            try {
                return JSON.parseObject(result, tClass);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

}
