/* Stand-in for Fresco's system loader: no native code here. */
package com.facebook.soloader.nativeloader;

public class SystemDelegate {
}
