/*
 * Thread helpers around the Android main looper: run work on a new thread, keep work off the main
 * thread, move work onto it, or sleep.
 */
package co.normerio.fonstergarage.print.utils;

import android.os.Handler;
import android.os.Looper;

import io.sentry.Sentry;

public class AsyncUtil {
    public static void doItAsync(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void doItAsyncIfSync(Runnable runnable) {
        // Off the main thread the runnable runs inline and blocks the caller. On the main thread
        // it gets a new thread, so the UI does not block.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run();
        } else {
            doItAsync(runnable);
        }
    }

    public static void call(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posted work runs later, so the call returns before the runnable has run.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void delay(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
    }
}
