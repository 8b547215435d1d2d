// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package com.applovin.impl.mediation;

/** An adapter with a name. */
public class g_2 {
    private final String name;

    public g_2(String name) {
        this.name = name;
    }

    public static String b(g_2 adapter) {
        return adapter.name;
    }
}
