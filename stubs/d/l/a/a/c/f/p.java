// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.f;

/** A named value. */
public class p {
    public final String name;
    public final m value;

    public p(String name, m value) {
        this.name = name;
        this.value = value;
    }
}
