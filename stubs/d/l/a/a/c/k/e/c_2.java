// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.k.e;

/** A value that TextJoiner only appends. */
public class c_2 {
}
