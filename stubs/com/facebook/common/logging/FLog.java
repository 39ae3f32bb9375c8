/* Stand-in for Fresco's log. */
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void w(Class<?> source, String message) {
        Log.w(source.getSimpleName(), message);
    }
}
