/* Stand-in for Fresco's pipeline, set up with its configuration. */
package com.facebook.imagepipeline.core;

public class ImagePipelineFactory {
    public static ImagePipelineConfig config;

    public static void initialize(ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
    }
}
