/* Stand-in for Fresco's native-code switch. */
package com.facebook.imagepipeline.core;

public class NativeCodeSetup {
    public static boolean sUseNativeCode;
}
