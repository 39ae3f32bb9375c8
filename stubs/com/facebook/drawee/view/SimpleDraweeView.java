/* Stand-in for Fresco's SimpleDraweeView: loads the image at an address; it needs Fresco set up. */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SimpleDraweeView extends ImageView {
    public static PipelineDraweeControllerBuilderSupplier sDraweecontrollerbuildersupplier;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sDraweecontrollerbuildersupplier == null) throw new NullPointerException("SimpleDraweeView was not initialized!");
    }

    @Override
    public void setImageURI(Uri uri) {
        // Unlike Fresco, which routes each request through its cached image pipeline, this stub
        // downloads and decodes the whole image again on every call.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                post(() -> setImageBitmap(bitmap));
            } catch (IOException e) {
                Log.w("SimpleDraweeView", "Could not load " + uri, e);
            }
        });
    }
}
