// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.i.c;

/** An item that TextJoiner only passes on to g_2.b. */
public class f_2 {
}
