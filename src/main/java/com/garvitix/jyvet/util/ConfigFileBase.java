/*
 * Keeps every setting in an in-memory map mirrored to one private SharedPreferences file. init
 * must run before any other call: it loads every stored entry into the map, turning
 * "set:"-prefixed strings back into sets on API levels below 11. getProperty and setProperty touch
 * only the map under its lock, and nothing reaches the file until save writes each non-null entry
 * by its runtime type and applies the edit asynchronously. Subclasses choose the file name by
 * overriding getConfigFilePath.
 */
package com.garvitix.jyvet.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 配置文件基类，用于配置内部使用的基础的属性信息
 */
public abstract class ConfigFileBase {
    private static final String TAG = ConfigFileBase.class.getName();
    /**
     * Null until init runs; clear and save use it directly.
     */
    SharedPreferences mSharedPreferences;

    /**
     * Holds the live values; the file reflects them only after save.
     */
    HashMap<String, Object> mDictProps = new HashMap<String, Object>();

    protected ConfigFileBase() {

    }

    /**
     * Default file name; a subclass can override it to keep its own file.
     */
    protected String getConfigFilePath() {
        return "config_file";
    }

    protected void init() {
        Context appContext = Environment.getAppContext();
        mSharedPreferences = appContext.getSharedPreferences(getConfigFilePath(), Context.MODE_PRIVATE);
        String setPrefix = "set:";
        Map<String, ?> allKv = mSharedPreferences.getAll();
        for (Map.Entry<String, ?> kv : allKv.entrySet()) {
            Object val = kv.getValue();
            // Below API 11 sets are stored as one string (see putStringSet), so "set:a|b" is split
            // back into the set {a, b} here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && val != null && val instanceof String
                    && ((String) val).startsWith(setPrefix)) {
                String sSets = ((String) val).substring(setPrefix.length());

                String[] setVals = sSets.split("\\|");
                Set<String> setObj = new HashSet<String>();
                for (String oneVal : setVals) {
                    setObj.add(oneVal);
                }

                mDictProps.put(kv.getKey(), setObj);
            } else {
                mDictProps.put(kv.getKey(), val);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected <T> T getProperty(String key, T defVal) {
        synchronized (mDictProps) {
            Object oRetn = mDictProps.get(key);

            if (null != oRetn) {
                defVal = (T) oRetn;
            }

            return defVal;
        }
    }

    /**
     * Only updates the map; a later save persists it, and a null val is kept as an entry that save
     * skips.
     */
    protected <T> void setProperty(String key, T val) {
        synchronized (mDictProps) {
            mDictProps.put(key, val);
        }
    }

    /**
     * Empties both the map and the file at once, with no save needed.
     */
    public void clear() {
        mDictProps.clear();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    @TargetApi(11)
    private void putStringSet(SharedPreferences.Editor editor, String strKey, Set<String> setObj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editor.putStringSet(strKey, setObj);
        } else {
            StringBuilder sb = new StringBuilder();
            String setPrefix = "set:";

            sb.append(setPrefix);
            if (null != setObj) {
                for (String itm : setObj) {
                    // Once anything follows the prefix, a separator goes before each further item,
                    // so the first item gets none.
                    if (sb.length() > setPrefix.length()) {
                        sb.append("|" + itm);
                    } else {
                        sb.append(itm);
                    }
                }
            }

            editor.putString(strKey, sb.toString());
        }
    }

    /**
     * Takes the lock that getProperty and setProperty use while it reads the map.
     */
    public synchronized void save() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Clearing first makes the file match the map exactly, so keys removed from the map or set
        // to null vanish from the file.
        editor.clear();
        synchronized (mDictProps) {
            for (Map.Entry<String, Object> kv : mDictProps.entrySet()) {
                Object val = kv.getValue();

                if (null != val) {
                    Class<?> valType = val.getClass();

                    // 根据不同的类型存储数据
                    if (Boolean.class == valType) {
                        editor.putBoolean(kv.getKey(), (Boolean) val);
                    } else if (Float.class == valType) {
                        editor.putFloat(kv.getKey(), (Float) val);
                    } else if (Integer.class == valType) {
                        editor.putInt(kv.getKey(), (Integer) val);
                    } else if (Long.class == valType) {
                        editor.putLong(kv.getKey(), (Long) val);
                    } else if (String.class == valType) {
                        editor.putString(kv.getKey(), (String) val);
                    } else if (val instanceof Set) {
                        putStringSet(editor, kv.getKey(), (Set<String>) val);
                    } else {
                        // Throwing here skips editor.apply, so none of this call's changes reach
                        // the file.
                        String msg = "不支持的存储类型：" + valType.toString();
                        Log.e(TAG, msg);
                        throw new IllegalArgumentException(msg);
                    }
                }
            }
        }

        editor.apply();
    }

}
