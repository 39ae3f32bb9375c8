/* Stand-in for Fresco's native-code loader. */
package com.facebook.soloader.nativeloader;

public class NativeLoader {
    private static SystemDelegate delegate;

    public static void init(SystemDelegate systemDelegate) {
        // A second call overwrites the delegate here, whereas SoLoader's NativeLoader throws.
        delegate = systemDelegate;
    }

    public static boolean isInitialized() {
        return delegate != null;
    }
}
