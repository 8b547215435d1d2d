// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.f;

/** A value that TextJoiner only passes on to p. */
public class m {
}
