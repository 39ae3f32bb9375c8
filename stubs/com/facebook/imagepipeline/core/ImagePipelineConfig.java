/* Stand-in for Fresco's pipeline configuration and its builder. */
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    public ImagePipelineConfig(Builder builder) {
    }

    public static class Builder {
        public Builder(Context context) {
        }
    }
}
