// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.i.e.v.a;

/** Byte helpers. */
public class g_2 {
    /** The byte at that index. */
    public static byte b0(byte[] bytes, int index) {
        return bytes[index];
    }
}
