// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.f;

import java.util.ArrayList;
import java.util.List;

/** A chain of p entries. */
public class i_2 {
    public final List<p> parts = new ArrayList<>();

    /** Adds part and returns this chain. */
    public i_2 m(p part) {
        parts.add(part);
        return this;
    }
}
