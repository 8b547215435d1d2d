// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.i.b.d.h.a;

/** An exception with a message and a cause. */
public class s40 extends Exception {
    public s40(String message, Throwable cause) {
        super(message, cause);
    }

    public static s40 a(String message, Throwable cause) {
        return new s40(message, cause);
    }
}
