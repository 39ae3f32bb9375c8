/* Stand-in for Fresco's view supplier (e.d.i.b.a.e_2): it needs the pipeline set up. */
package e.d.i.b.a;

import android.content.Context;

import e.d.l.e.l;

public class e_2 {
    public e_2(Context context) {
        if (l.h == null) throw new NullPointerException("ImagePipelineFactory was not initialized!");
    }
}
