/*
 * Saves and reads typed values by key through MMKV's default instance, with one SaveData overload
 * per type and a getter per type that returns a fixed default (false, "" or 0) when the key is
 * absent. init must run before any other method, because every call goes through kv and a null kv
 * throws. init also opens a private SharedPreferences with the given name into the public
 * preference field.
 */
package com.alteria.water.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * <p>
 * 封装 MMKV 键值存储
 */
public class SharedPreferenceUtil {

    public static SharedPreferences preference;
    public static MMKV kv;

    /**
     * 初始化 SharedPreferences 与 MMKV
     *
     * @param context
     *            上下文对象
     * @param name
     *            表名
     */
    public static void init(Context context, String name) {
        // 获取 SharedPreferences 对象
        preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // MMKV must already be initialized for defaultMMKV to return an instance.
        kv = MMKV.defaultMMKV();
    }

    /**
     * A later save under the same key replaces the earlier value, whatever its type.
     */
    public static void SaveData(String key, boolean data) {
        kv.encode(key,data);
    }

    public static void SaveData(String key, String data) {
        kv.encode(key,data);
    }

    public static void SaveData(String key,int data){
        kv.encode(key,data);
    }

    public static void SaveData(String key,long data){
        kv.encode(key,data);
    }

    public static void SaveData(String key,float data){
        kv.encode(key,data);
    }

    public static void SaveData(String key,double data){
        kv.encode(key,data);
    }

    /**
     * @param key
     *            键
     * @return Boolean 值
     */
    public static boolean getBooleanData(String key) {
        return kv.decodeBool(key,false);
    }

    /**
     * @param key
     *            键
     * @return 字符串值
     */
    public static String getStringData(String key) {
        // A missing key yields "" rather than null, which callers such as OkgoUtils check for.
        return kv.decodeString(key,"");
    }

    /**
     * @param key
     *            键
     * @return int 值
     */
    public static int getIntData(String key) {
        return kv.decodeInt(key,0);
    }

    public static double getDoubleData(String key){
        return kv.decodeDouble(key,0);
    }


    public  static  long getLongData(String key){
        return kv.decodeLong(key,0);
    }
}
