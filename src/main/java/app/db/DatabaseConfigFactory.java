/*
 * Builds the database helper for a given configuration from the stored context and the
 * configuration's name and callback, after rejecting a null or empty name.
 */
package app.db;

import android.content.Context;

public final class DatabaseConfigFactory implements i1.c_2.c_3 {
    public final Context context;

    public DatabaseConfigFactory(Context context) {
        this.context = context;
    }

    @Override
    public final i1.c_2 a(i1.c_2.b_2 configuration) {
        Context context = this.context;
        rf.k_2.f(context, "$context");
        String name = configuration.b;
        i1.c_2.a_2 callback = configuration.c;
        rf.k_2.f(callback, "callback");
        // The double negation reduces to name being null or empty; either case throws before
        // j1.d_2 is built.
        if (!(!(name == null || name.length() == 0))) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
        return new j1.d_2(context, name, callback, true, true);
    }
}
