/*
 * Sets up the Fresco image library by hand when the app process starts: it marks Fresco as
 * initialized (warning if that flag was already set), makes sure the native code loader is ready,
 * builds the image pipeline from a default configuration, and installs one shared controller
 * builder supplier. The steps run in that order, so the loader exists before the pipeline is built
 * and the pipeline exists before the supplier that draws from it.
 */
package com.brivatix.wastickerapp;

import android.app.Application;
import android.content.Context;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.SystemDelegate;

import java.lang.reflect.InvocationTargetException;

public class StickerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco initialization
        if (Fresco.sIsInitialized) {
            FLog.w(Fresco.class, "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            Fresco.sIsInitialized = true;
        }
        NativeCodeSetup.sUseNativeCode = true;
        // Native setup runs at most once per process; if the loader is already initialized, the
        // reflective call and every fallback are skipped.
        if (!NativeLoader.isInitialized()) {
            // Set up native code through the initializer class when it is present
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer").getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException notFound) {
                // All four reflection failures fall back the same way, to a loader delegate that
                // loads native libraries through the system loader.
                NativeLoader.init(new SystemDelegate());
            } catch (IllegalAccessException notAccessible) {
                NativeLoader.init(new SystemDelegate());
            } catch (InvocationTargetException invocationFailed) {
                NativeLoader.init(new SystemDelegate());
            } catch (NoSuchMethodException methodMissing) {
                NativeLoader.init(new SystemDelegate());
            }
        }
        Context applicationContext = getApplicationContext();
        // Holds the class lock while the pipeline singleton is created from a default config built
        // on the application context.
        synchronized (ImagePipelineFactory.class) {
            ImagePipelineFactory.initialize(new ImagePipelineConfig(new ImagePipelineConfig.Builder(applicationContext)));
        }
        // One new instance is assigned to both static fields, so SimpleDraweeView and Fresco refer
        // to the same supplier.
        SimpleDraweeView.sDraweecontrollerbuildersupplier = Fresco.sDraweeControllerBuilderSupplier = new PipelineDraweeControllerBuilderSupplier(applicationContext);
    }
}
