// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.d;

/** Wraps a text. */
public class u {
    public final String text;

    public u(String text) {
        this.text = text;
    }
}
