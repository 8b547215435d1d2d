// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.i.c;

import java.util.HashMap;
import java.util.Map;

/** A target that takes values by key. */
public class c_2 {
    public final Map<Short, Integer> values = new HashMap<>();

    public void f(short key, int value) {
        values.put(key, value);
    }
}
