// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.o.a.a.d;

/** A pair of texts. */
public class c_2 {
    public final String first;
    public final String second;

    public c_2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
