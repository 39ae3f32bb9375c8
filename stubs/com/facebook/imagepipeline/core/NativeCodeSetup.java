/* Stand-in for Fresco's native-code switch, which the application turns on. */
package com.facebook.imagepipeline.core;

public class NativeCodeSetup {
    public static boolean sUseNativeCode;
}
