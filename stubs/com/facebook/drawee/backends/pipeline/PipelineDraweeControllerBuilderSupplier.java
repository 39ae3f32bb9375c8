/* Stand-in for Fresco's view supplier: it needs the pipeline set up. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class PipelineDraweeControllerBuilderSupplier {
    public PipelineDraweeControllerBuilderSupplier(Context context) {
        if (ImagePipelineFactory.config == null) throw new NullPointerException("ImagePipelineFactory was not initialized!");
    }
}
