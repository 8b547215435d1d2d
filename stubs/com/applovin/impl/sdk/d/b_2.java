// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package com.applovin.impl.sdk.d;

/** A keyed entry. */
public class b_2 {
    public final String key;
    public final Long value;

    private b_2(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    public static b_2 a(String key, Long value) {
        return new b_2(key, value);
    }
}
