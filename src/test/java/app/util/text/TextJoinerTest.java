/*
 * Robolectric tests pin TextJoiner's static helpers by their outputs. Text appenders write flags,
 * codes and numbers into a caller's buffer or builder. Numeric helpers are checked against fixed
 * results, and path helpers through the bounds of a Path they extend. A binder is read from a
 * Parcel, and some appenders hand a builder's text on to another object. Each test builds its own
 * inputs, so none depends on another.
 */
package app.util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import d.i.b.d.f.a;
import d.l.a.a.i.c.c_2;
import d.l.a.a.i.c.f_2;
import d.l.a.a.i.c.g_2;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextJoinerTest {
    @Test
    public void flagIsTrueOnlyWhenABitIsShared() {
        d.l.a.a.c.q.a field = new d.l.a.a.c.q.a();
        // The bit pattern 0110 shares bit 0100 with the first mask, giving "true", and nothing
        // with 1001, giving "false". Each call writes the flag word, then the separator, then the
        // suffix.
        field.a = 0b0110;
        StringBuffer buffer = new StringBuffer();
        TextJoiner.appendFlagStrings(field, 0b0100, buffer, "|", "x;");
        TextJoiner.appendFlagStrings(field, 0b1001, buffer, "|", "y");
        assertEquals("true|x;false|y", buffer.toString());
    }

    @Test
    public void codesAreWrittenAsText() {
        StringBuffer buffer = new StringBuffer();
        TextJoiner.appendShortCode((short) -7, buffer, ";");
        // The pieces go in argument order with no added separators, which is why "a" and 34 run
        // together in the expected text.
        TextJoiner.appendIntCharIntCharString(12, buffer, ':', "a", 34, ':', "b");
        assertEquals("-7;12:a34:b", buffer.toString());
    }

    @Test
    public void returnsTheBuilderWholeContents() {
        StringBuilder builder = new StringBuilder("n=");
        // The return value is the whole builder, prefix included, and the builder itself keeps the
        // appended text.
        assertEquals("n=5px", TextJoiner.appendIntToString(builder, 5, "px"));
        assertEquals("n=5px", builder.toString());
    }

    @Test
    public void numberHelpersKeepTheirOrderAndRounding() {
        // Each helper is checked against one fixed result, so a change in argument order or
        // rounding shows up as a different number.
        assertEquals(9f, TextJoiner.scaleRatio(6, 2, 4, 3), 0f);
        assertEquals(11, TextJoiner.ratioIndex(7, 3, 2, 1));
        assertEquals(10.0, TextJoiner.linearInterpolate(5, 2, 3, 1), 0.0);
        assertEquals(4f, TextJoiner.divideOffset(10, 4, 2, 1), 0f);
        assertEquals(2f, TextJoiner.lerpDelta(2f, 10, 0.25f), 0f);
        // 1.25 × 2 = 2.5 is expected to give 3, so a half rounds up.
        assertEquals(3, TextJoiner.roundProduct(1.25f, 2));
        assertEquals(28, TextJoiner.linearIndex(2, 10, 3, 5));
        assertEquals(6, TextJoiner.readByteAt(1, 4, 2, new byte[] {0, 1, 2, 3, 4, 5, 6, 7}));
        c_2 target = new c_2();
        // 0.5 × 3 = 1.5 arrives as 2, stored under key 4 in the target's values map.
        TextJoiner.roundAndSend(0.5f, 3, target, (short) 4);
        assertEquals(Collections.singletonMap((short) 4, 2), target.values);
    }

    @Test
    public void pathHelpersAddTheOffsetPoint() {
        Path path = TextJoiner.newPathMoveTo(0, 0);
        // Starting from a move to the origin, each call extends the path, and the bounds then show
        // where the added point lies, e.g. (4, 5) after this call.
        assertEquals(5, TextJoiner.lineToCenterX(2, 3, path, 4, new Rect(0, 0, 10, 20)));
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 4, 5), bounds);
        TextJoiner.lineToExactCenterY(new Rect(0, 0, 10, 5), 0.5f, path, 6);
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 6, 5), bounds);
        TextJoiner.lineToCenterXMinus(2, 3, path, 6, new Rect());
        path.computeBounds(bounds, true);
        // The empty rect in the third call pushes the top edge of the bounds to -1.
        assertEquals(new RectF(0, -1, 6, 5), bounds);
    }

    @Test
    public void binderIsReadThenItsParcelRecycled() {
        a local = new a.a_2() {
        };
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(local.asBinder());
        parcel.setDataPosition(0);
        // The same local object comes back, not a proxy, because the binder lives in this process.
        assertSame(local, TextJoiner.readBinderInterface(parcel));
        // A data size of zero shows that the helper recycled the parcel after reading it.
        assertEquals(0, parcel.dataSize());
    }

    @Test
    public void dispatchesTheWholeBuilder() {
        g_2 target = new g_2();
        f_2 item = new f_2() {
            @Override
            public String toString() {
                return "item";
            }
        };
        StringBuilder builder = new StringBuilder("pre:");
        TextJoiner.appendAndDispatch(target, item, builder, "!");
        // The target receives one string: the builder's prior text, the item's toString and the
        // suffix, in that order.
        assertEquals(Collections.singletonList("pre:item!"), target.received);
    }

    @Test
    public void appendsTheViewOwnText() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        String text = TextJoiner.appendViewText(view, new StringBuilder("v="));
        // The appended text is the view's own toString, so it starts with the RecyclerView class
        // name.
        assertEquals("v=" + view, text);
        assertTrue(text.startsWith("v=androidx.recyclerview.widget.RecyclerView{"));
    }
}
