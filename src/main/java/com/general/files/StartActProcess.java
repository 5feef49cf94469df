/*
 * Starts screens by class from the context it holds, copying a bundle of extras into an explicit
 * Intent.
 */
package com.general.files;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starts the app's screens from a context. */
public class StartActProcess {

    private final Context context;

    public StartActProcess(Context context) {
        this.context = context;
    }

    /** Starts the activity cls with the bundle's values as its extras. */
    public void startActWithData(Class<?> cls, Bundle bundle) {
        // An explicit Intent, so only the named class cls is started, and every value in bundle
        // becomes an extra on it.
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }
}
