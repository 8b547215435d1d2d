// Stand-in for a third-party type that no registry serves, written from TextJoiner's calls and comments.
package d.i.b.d.f;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** An interface for a binder. */
public interface a extends IInterface {
    String DESCRIPTOR = "d.i.b.d.f.a";

    /** The local side: a binder that is its own interface. */
    abstract class a_2 extends Binder implements a {
        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The interface for binder: the local one if there is one, else a wrapper; null for null. */
        public static a q(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a) {
                return (a) local;
            }
            return () -> binder;
        }
    }
}
