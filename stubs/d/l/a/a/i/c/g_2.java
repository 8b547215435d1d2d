// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.l.a.a.i.c;

import java.util.ArrayList;
import java.util.List;

/** Gives the text of an item and takes text. */
public class g_2 {
    public final List<String> received = new ArrayList<>();

    public String b(f_2 item) {
        return String.valueOf(item);
    }

    public void d(String text) {
        received.add(text);
    }
}
