package com.brivatix.wastickerapp;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

import e.d.e.e.a;
import e.d.i.b.a.e_2;
import e.d.l.e.j;
import e.d.l.e.l;
import e.d.l.e.m;
import e.d.l.q.b_2;
import e.d.n.m.c_2;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs once per process, before any activity, so every component set up here is ready before the
 * first screen is drawn.
 */
public class StickerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco initialization
        b_2.b();
        if (e.d.i.b.a.b_2.b) {
            a.k(e.d.i.b.a.b_2.class, "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            e.d.i.b.a.b_2.b = true;
        }
        m.a = true;
        if (!e.d.n.m.a.b()) {
            b_2.b();
            // Set up native code through the initializer class when it is present
            try {
                // The initializer is looked up by name and called through reflection, so startup
                // still completes when that class or its init(Context) method is absent. All four
                // reflection failures take the same fallback.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer").getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException notFound) {
                e.d.n.m.a.a(new c_2());
            } catch (IllegalAccessException notAccessible) {
                e.d.n.m.a.a(new c_2());
            } catch (InvocationTargetException invocationFailed) {
                e.d.n.m.a.a(new c_2());
            } catch (NoSuchMethodException methodMissing) {
                e.d.n.m.a.a(new c_2());
            } finally {
                b_2.b();
            }
        }
        Context applicationContext = getApplicationContext();
        synchronized (l.class) {
            b_2.b();
            j.a builder = new j.a(applicationContext, null);
            l.i(new j(builder, null));
            b_2.b();
        }
        b_2.b();
        // One new instance is assigned to both static fields, so SimpleDraweeView.i and
        // e.d.i.b.a.b_2.a refer to the same object.
        SimpleDraweeView.i = e.d.i.b.a.b_2.a = new e_2(applicationContext);
        b_2.b();
        b_2.b();
    }
}
