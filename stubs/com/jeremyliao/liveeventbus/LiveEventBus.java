// Stand-in for LiveEventBus (not served; old get().with() API): a non-sticky event bus on androidx LiveData.
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * One channel per key. Values are delivered on the main thread to observers whose owner is at
 * least STARTED (an observer that was stopped gets the latest value when it starts again). An
 * observer never receives values posted before it subscribed.
 */
public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, Observable<Object>> channels = new HashMap<>();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Observable<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Observable<>();
            channels.put(key, channel);
        }
        return (Observable<T>) channel;
    }

    public static final class Observable<T> {

        private static Handler mainHandler;

        private final MutableLiveData<Event<T>> liveData = new MutableLiveData<>();
        /** Number of events dispatched so far; only touched on the main thread. */
        private int sequence;

        private Observable() {
        }

        /** Delivers value to the observers: at once when called on the main thread, else posted to it. */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatch(value);
            } else {
                postDelay(value, 0);
            }
        }

        /** Delivers value on the main thread after delay milliseconds. */
        public void postDelay(final T value, long delay) {
            handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatch(value);
                }
            }, delay);
        }

        /** Must be called on the main thread; the observer is removed when owner is destroyed. */
        public void observe(LifecycleOwner owner, final Observer<T> observer) {
            final int since = sequence;
            liveData.observe(owner, new Observer<Event<T>>() {
                @Override
                public void onChanged(Event<T> event) {
                    if (event.sequence > since) {
                        observer.onChanged(event.value);
                    }
                }
            });
        }

        private void dispatch(T value) {
            sequence++;
            liveData.setValue(new Event<>(sequence, value));
        }

        private static synchronized Handler handler() {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    private static final class Event<T> {
        final int sequence;
        final T value;

        Event(int sequence, T value) {
            this.sequence = sequence;
            this.value = value;
        }
    }
}
