/* Stand-in for Fresco's entry point. */
package com.facebook.drawee.backends.pipeline;

public class Fresco {
    public static PipelineDraweeControllerBuilderSupplier sDraweeControllerBuilderSupplier;
    public static boolean sIsInitialized;
}
