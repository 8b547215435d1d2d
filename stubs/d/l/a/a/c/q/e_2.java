// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.q;

/** Turns values into their text. */
public class e_2 {
    public static String m(short value) {
        return String.valueOf(value);
    }

    public static String i(int value) {
        return String.valueOf(value);
    }

    public static String k(int value) {
        return String.valueOf(value);
    }
}
