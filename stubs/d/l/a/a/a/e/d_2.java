// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.a.e;

/** A class made with no arguments. */
public class d_2 {
}
