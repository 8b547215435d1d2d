// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.q;

/** A field holding a bit mask. */
public class a {
    public int a;
}
