// Stand-in for the Sjm ad SDK core (not served): which of the project's adapters serve each ad type, in the order the
// hosts try them (the real SDK picks networks per slot from its server), and how one is built: with the public
// constructor its family takes.
package com.torrino.sjmsdk.adcore;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.function.Consumer;

public final class AdapterTable {

    public static final Class<?>[] INIT = {
            com.torrino.sjmsdk.adSdk.i.SdkInitAdapter.class,
            com.torrino.sjmsdk.adSdk.iflytek.XFlySdkInitAdapter.class};
    public static final Class<?>[] REWARD_VIDEO = {
            com.torrino.sjmsdk.adSdk.adapter.RewardVideoAdAdapter.class,
            com.torrino.sjmsdk.adSdk.i.RewardVideoAdAdapter.class};
    public static final Class<?>[] NATIVE_EXPRESS = {
            com.torrino.sjmsdk.adSdk.adapter.NativeExpressAdAdapter.class,
            com.torrino.sjmsdk.adSdk.i.NativeExpressAdAdapter.class,
            com.torrino.sjmsdk.adSdk.iflytek.NativeExpressAd2.class,
            com.torrino.sjmsdk.adSdk.j.NativeExpressAdapter.class};
    public static final Class<?>[] SPLASH = {
            com.torrino.sjmsdk.adSdk.i.SplashAdapter.class,
            com.torrino.sjmsdk.adSdk.iflytek.SplashAdapter.class};

    public static Object build(Class<?> type, Object... args) throws ReflectiveOperationException {
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterCount() == args.length) {
                return constructor.newInstance(args);
            }
        }
        throw new NoSuchMethodException(type.getName());
    }

    /**
     * Builds the table's adapters from index next on with the given constructor arguments, and starts the first one
     * built; one that cannot be built or started gives way to the next. Returns the index after the one started, or
     * -1 when none was.
     */
    public static int start(Class<?>[] table, int next, Consumer<Object> start, Object... args) {
        while (next < table.length) {
            Class<?> type = table[next++];
            try {
                start.accept(build(type, args));
                return next;
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.d("SjmSdk", type.getName() + " not built: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        return -1;
    }
}
