package com.norrolin.englishdistionary;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Retrofit answers on the main thread only when it finds itself on Android's VM; under
 * Robolectric it runs on the JVM, so this gives it the main-thread executor it has on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        // The handler is bound to the main looper, so Retrofit's callbacks run only when a test
        // idles that looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                // Posting rather than running at once delays a reply until idle() or waitFor()
                // runs the main thread.
                handler.post(command);
            }
        };
    }
}
