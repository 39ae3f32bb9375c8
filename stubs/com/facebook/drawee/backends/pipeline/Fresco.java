/* Stand-in for Fresco's entry point: its view supplier, and whether it is set up. */
package com.facebook.drawee.backends.pipeline;

public class Fresco {
    public static PipelineDraweeControllerBuilderSupplier sDraweeControllerBuilderSupplier;
    public static boolean sIsInitialized;
}
