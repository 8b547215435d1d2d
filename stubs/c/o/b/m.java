// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package c.o.b;

/** A value that TextJoiner only appends. */
public class m {
}
