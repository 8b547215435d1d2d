// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.i.b.d.h.a;

import android.os.Parcel;

/** Parcel helpers. */
public class mf {
    /** Releases the parcel. */
    public static void b(Parcel parcel) {
        parcel.recycle();
    }
}
