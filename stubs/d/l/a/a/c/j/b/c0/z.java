// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.c.j.b.c0;

/** A record whose class name TextJoiner appends. */
public class z {
}
