// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package com.applovin.impl.sdk;

import android.util.Log;

/** A logger. */
public class w {
    public void b(String tag, String text) {
        Log.d(tag, text);
    }

    public void c(String tag, String text) {
        Log.i(tag, text);
    }
}
