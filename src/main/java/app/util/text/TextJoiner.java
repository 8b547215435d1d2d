/*
 * Static helpers with no shared state, so calls can come in any order. Most methods append values
 * in a fixed order to a StringBuilder or StringBuffer that the caller owns and passes in. Some
 * return a snapshot of the builder, and others concatenate into a fresh String or builder. The
 * rest do small arithmetic for indexes, interpolation and rounding, extend Android Paths, fill
 * maps and lists, or pass built text on to another object.
 */
package app.util.text;

import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.JsonReader;

import androidx.recyclerview.widget.RecyclerView;

import c.o.b.m;

import com.applovin.impl.sdk.d.b_2;
import com.applovin.impl.sdk.w;

import d.i.b.d.h.a.mf;
import d.i.b.d.h.a.s40;
import d.i.e.v.a.g_2;
import d.l.a.a.a.e.d_2;
import d.l.a.a.c.d.u;
import d.l.a.a.c.f.i_2;
import d.l.a.a.c.f.p;
import d.l.a.a.c.j.b.c0.z;
import d.l.a.a.c.k.e.c_2;
import d.l.a.a.c.q.e_2;
import d.l.a.a.i.c.f_2;

import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared static helpers that build strings, paths and simple computed values.
 */
public class TextJoiner {
    /**
     * Writes "true" when value shares any set bit with field.a, then the separator and text. For
     * example, field.a = 6 and value = 2 give 6 & 2 = 2, so "true" is written. The caller's buffer
     * is changed in place.
     */
    public static void appendFlagCharString(d.l.a.a.c.q.a field, int value, StringBuffer buffer, char separator, String text) {
        buffer.append((field.a & value) != 0);
        buffer.append(separator);
        buffer.append(text);
    }

    /**
     * Uses the same bit test with a String separator. A value of 0 always writes "false", because
     * x & 0 is 0.
     */
    public static void appendFlagStrings(d.l.a.a.c.q.a field, int value, StringBuffer buffer, String separator, String text) {
        buffer.append((field.a & value) != 0);
        buffer.append(separator);
        buffer.append(text);
    }

    /**
     * StringBuilder form of the bit test. With field.a = 4 and value = 3, 4 & 3 = 0, so "false"
     * comes before the separator.
     */
    public static void appendFlagBuilderChar(d.l.a.a.c.q.a field, int value, StringBuilder builder, char separator, String text) {
        builder.append((field.a & value) != 0);
        builder.append(separator);
        builder.append(text);
    }

    /**
     * Concatenation uses the Uri's toString. A null uri becomes the text "null" and does not
     * throw.
     */
    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * Draws a line on the caller's path from its current point to (x, y + offset). The returned
     * value is the rect's integer horizontal center and does not depend on that line.
     */
    public static int lineToCenterX(float y, float offset, Path path, float x, Rect rect) {
        path.lineTo(x, y + offset);
        return rect.centerX();
    }

    /**
     * A null value is written as "null" rather than throwing.
     */
    public static String concatObject(String prefix, m value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * The number is written in decimal. A null string argument appends the four letters "null".
     */
    public static void appendIntTwo(StringBuilder builder, int number, String first, String second) {
        builder.append(number);
        builder.append(first);
        builder.append(second);
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static void appendIntThree(StringBuilder builder, int number, String first, String second, String third) {
        builder.append(number);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The value is appended through String.valueOf, so its toString decides the text.
     */
    public static void appendCodeThree(StringBuilder builder, c_2 value, String first, String second, String third) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static String concatQuad(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static void appendStringCharString(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    public static String concatQuint(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * For example, ("took ", 15, "ms") adds "took 15ms".
     */
    public static void appendLongString(StringBuilder builder, String prefix, long number, String suffix) {
        builder.append(prefix);
        builder.append(number);
        builder.append(suffix);
    }

    /**
     * Returns the builder's whole contents, including anything the caller appended earlier, not
     * only the new part.
     */
    public static String appendIntToString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The flag is written as "true" or "false".
     */
    public static void appendBoolThree(StringBuilder builder, boolean flag, String first, String second, String third) {
        builder.append(flag);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Like the int form, the returned string holds everything in the builder.
     */
    public static String appendLongToString(StringBuilder builder, long number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The short is passed to e_2.m, and the result is appended before the suffix.
     */
    public static void appendShortCode(short value, StringBuffer buffer, String suffix) {
        buffer.append(e_2.m(value));
        buffer.append(suffix);
    }

    /**
     * Evaluated left to right as (first * second * third) / divisor. For example, 2 * 3 * 4 / 8 =
     * 3. A zero divisor gives infinity or NaN and does not throw.
     */
    public static float multiplyDivide(float first, float second, float third, float divisor) {
        return first * second * third / divisor;
    }

    /**
     * Mirror of lineToCenterX that ends the line at y - offset instead of y + offset.
     */
    public static int lineToCenterXMinus(float y, float offset, Path path, float x, Rect rect) {
        path.lineTo(x, y - offset);
        return rect.centerX();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The snapshot is taken after all three appends, and the builder keeps the text.
     */
    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * getPath returns the decoded path, or null for an opaque URI, which the builder writes as
     * "null".
     */
    public static String appendUriPath(URI uri, StringBuilder builder) {
        builder.append(uri.getPath());
        return builder.toString();
    }

    /**
     * Adds the parser's position description before the suffix, then returns the full builder
     * text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Only the first count elements of args reach the formatter. A count larger than args.length
     * pads with nulls, and a negative count throws NegativeArraySizeException.
     */
    public static String formatAndLog(Object[] args, int count, String format, String expression) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    /**
     * Each call creates a new buffer, so callers never share one.
     */
    public static StringBuffer newBufferWith(String text) {
        return (new StringBuffer()).append(text);
    }

    public static StringBuffer newBufferPair(String first, String second) {
        return (new StringBuffer()).append(first).append(second);
    }

    public static StringBuffer newBufferTriple(String first, String second, String third) {
        return (new StringBuffer()).append(first).append(second).append(third);
    }

    public static StringBuilder newBuilderWith(String text) {
        return (new StringBuilder()).append(text);
    }

    /**
     * Evaluated left to right as ((value * numerator) / denominator) * factor. For example, 10 * 3
     * / 4 * 2 = 15.
     */
    public static float scaleRatio(float value, float numerator, float denominator, float factor) {
        return value * numerator / denominator * factor;
    }

    /**
     * For example, ("id=", 7, ";") gives "id=7;". The builder is returned so the caller can keep
     * appending.
     */
    public static StringBuilder newBuilderIntJoin(String prefix, int number, String suffix) {
        return (new StringBuilder()).append(prefix).append(number).append(suffix);
    }

    /**
     * For example, ("[", 3, "x", 4, "]") gives "[3x4]".
     */
    public static StringBuilder newBuilderIntPair(String prefix, int first, String separator, int second, String suffix) {
        return (new StringBuilder()).append(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static StringBuilder newBuilderLongJoin(String prefix, long number, String suffix) {
        return (new StringBuilder()).append(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return (new StringBuilder()).append(first).append(second);
    }

    public static StringBuilder newBuilderTriple(String first, String second, String third) {
        return (new StringBuilder()).append(first).append(second).append(third);
    }

    public static StringBuilder newBuilderQuint(String first, String second, String third, String fourth, String fifth) {
        return (new StringBuilder()).append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Counts back from the end: offset 1 is the last character, and ("abc", 2) gives 'b'. An
     * offset of 0 or above the length throws StringIndexOutOfBoundsException.
     */
    public static char charFromEnd(String text, int offset) {
        return text.charAt(text.length() - offset);
    }

    /**
     * The entries are copied first, so later changes to the argument do not show through. Writes
     * to the returned map throw UnsupportedOperationException. The copy is shallow, so the value
     * objects are shared.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * For example, value 5, origin 3, scale 2 and offset 1 give (5 - 3) * 2 + 1 = 5.
     */
    public static double linearInterpolate(double value, double origin, double scale, double offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Math.round on a float gives an int with halves rounded up, so 1.25 * 2 = 2.5 becomes 3
     * before it is passed with key to target.f.
     */
    public static void roundAndSend(float value, float scale, d.l.a.a.i.c.c_2 target, short key) {
        target.f(key, Math.round(value * scale));
    }

    /**
     * Row-major position: row 2, width 10, column 3 and offset 0 give 23. Overflow wraps silently.
     */
    public static int linearIndex(int row, int width, int column, int offset) {
        return row * width + column + offset;
    }

    /**
     * Each int goes through e_2.i. The order is first code, first separator, first text, then the
     * same three for the second.
     */
    public static void appendIntCharIntCharString(int first, StringBuffer buffer, char firstSeparator, String firstText, int second, char secondSeparator, String secondText) {
        buffer.append(e_2.i(first));
        buffer.append(firstSeparator);
        buffer.append(firstText);
        buffer.append(e_2.i(second));
        buffer.append(secondSeparator);
        buffer.append(secondText);
    }

    /**
     * Multiplies before the integer division, which truncates toward zero: 7 * 3 / 4 + 1 = 21 / 4
     * + 1 = 6. A zero denominator throws ArithmeticException.
     */
    public static int ratioIndex(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    public static void appendIntCodeString(int value, StringBuffer buffer, String suffix) {
        buffer.append(e_2.k(value));
        buffer.append(suffix);
    }

    /**
     * The flat offset row * width + column is handed to g_2.b0 together with the array.
     */
    public static int readByteAt(int row, int width, int column, byte[] bytes) {
        return g_2.b0(bytes, row * width + column);
    }

    /**
     * Returns only the delta, not from plus the delta. For example, from 2, to 10 and factor 0.25
     * give 2. A null from throws NullPointerException on unboxing.
     */
    public static float lerpDelta(Float from, float to, float factor) {
        return (to - from) * factor;
    }

    /**
     * For example, 1.5 * 3 = 4.5 rounds to 5. A null value throws NullPointerException on
     * unboxing.
     */
    public static int roundProduct(Float value, float scale) {
        return Math.round(value * scale);
    }

    public static void appendEncodedInt(int value, StringBuffer buffer, String first, String second) {
        buffer.append(e_2.i(value));
        buffer.append(first);
        buffer.append(second);
    }

    /**
     * For example, "a" hashes to 97, so offset 1 and factor 31 give (97 + 1) * 31 = 3038. Overflow
     * wraps.
     */
    public static int hashScaled(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    /**
     * Hex output is lowercase with no padding, and negatives use two's complement: 255 gives "ff"
     * and -1 gives "ffffffff".
     */
    public static void appendHexInt(int value, StringBuffer buffer, String first, String second) {
        buffer.append(Integer.toHexString(value));
        buffer.append(first);
        buffer.append(second);
    }

    /**
     * The new path's starting point is set, so the next lineTo draws from (x, y).
     */
    public static Path newPathMoveTo(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        return path;
    }

    /**
     * The ints are autoboxed to Integer. Puts run in order, so if two keys are equal the later
     * value wins.
     */
    public static void putFourEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /**
     * For example, TimeUnit.SECONDS with 3 gives 3000. A conversion that would overflow saturates
     * at Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static b_2 millisEntry(TimeUnit unit, long duration, String key) {
        return b_2.a(key, Long.valueOf(unit.toMillis(duration)));
    }

    /**
     * exactCenterY is a float and keeps half-pixel centers that centerY would truncate.
     */
    public static void lineToExactCenterY(Rect rect, float offset, Path path, float x) {
        path.lineTo(x, rect.exactCenterY() + offset);
    }

    /**
     * The binder must be read before recycle. After this call the parcel belongs to the pool and
     * must not be touched.
     */
    public static d.i.b.d.f.a readBinderInterface(Parcel parcel) {
        d.i.b.d.f.a result = d.i.b.d.f.a.a_2.q(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * The adapter text, separator and bundle text are appended, then the whole builder, including
     * earlier content, is passed to logger.c under tag.
     */
    public static void appendAndSendBundle(com.applovin.impl.mediation.g_2 adapter, StringBuilder builder, String separator, Bundle bundle, w logger, String tag) {
        builder.append(com.applovin.impl.mediation.g_2.b(adapter));
        builder.append(separator);
        builder.append(bundle);
        logger.c(tag, builder.toString());
    }

    /**
     * Unlike readBinderInterface, the data parcel is left to the caller, and only reply is handed
     * to mf.b.
     */
    public static d.i.b.d.f.a readBinderRecycle(Parcel data, Parcel reply) {
        d.i.b.d.f.a result = d.i.b.d.f.a.a_2.q(data.readStrongBinder());
        mf.b(reply);
        return result;
    }

    /**
     * The message is prefix, value and suffix, and the cause is passed along to s40.a.
     */
    public static s40 newErrorWithCause(String prefix, long value, String suffix, Throwable cause) {
        return s40.a(prefix + value + suffix, cause);
    }

    /**
     * Same formula as linearInterpolate, in float: (value - origin) * scale + offset.
     */
    public static float linearOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * The item is added before the fresh instance is made, so a list that rejects add throws
     * before the instance is created.
     */
    public static d_2 addAndNewInstance(List list, d_2 item) {
        list.add(item);
        return new d_2();
    }

    /**
     * Appends target.b(item) and the suffix, then sends the builder's full text back to the same
     * target through d.
     */
    public static void appendAndDispatch(d.l.a.a.i.c.g_2 target, f_2 item, StringBuilder builder, String suffix) {
        builder.append(target.b(item));
        builder.append(suffix);
        target.d(builder.toString());
    }

    /**
     * Wraps the name and value in a new p and returns whatever chain.m gives back.
     */
    public static i_2 wrapRequest(String name, d.l.a.a.c.f.m value, i_2 chain) {
        return chain.m(new p(name, value));
    }

    /**
     * Uses logger.b, unlike appendAndSendBundle, which uses c.
     */
    public static void concatAndSend(String first, String second, w logger, String tag) {
        logger.b(tag, first + second);
    }

    /**
     * Offset 1 returns the last element. Offset 0 or above the size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * For example, 2 * 3 + 1 = 7. A null value throws NullPointerException.
     */
    public static float multiplyAdd(Float value, float factor, float offset) {
        return value * factor + offset;
    }

    /**
     * The reader must be positioned at a property name inside an object, or it throws
     * IllegalStateException. Read errors surface as IOException.
     */
    public static String readName(JsonReader reader) throws IOException {
        return reader.nextName();
    }

    /**
     * Each call adds a new pair object, so repeated pairs appear more than once when the list
     * allows it.
     */
    public static void addPair(String first, String second, List list) {
        list.add(new d.o.a.a.d.c_2(first, second));
    }

    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
        return builder.toString();
    }

    /**
     * The key is boxed, and an existing entry for the same key is replaced.
     */
    public static void putWrapped(String text, HashMap map, Short key) {
        map.put(key, new u(text));
    }

    /**
     * getName gives the binary name, so a nested class shows as Outer$Inner.
     */
    public static String appendClassName(z record, StringBuilder builder, String suffix) {
        builder.append(record.getClass().getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static void appendIntCharString(StringBuffer buffer, int number, char separator, String text) {
        buffer.append(number);
        buffer.append(separator);
        buffer.append(text);
    }

    public static String concatInt(String prefix, int number) {
        return prefix + number;
    }

    public static void appendIntTwoBuffer(StringBuffer buffer, int number, String first, String second) {
        buffer.append(number);
        buffer.append(first);
        buffer.append(second);
    }

    /**
     * Keeps the text from start up to trimEnd characters before the end: "[abc]" with trimEnd 1
     * and start 1 gives "abc". It throws if start is past that end.
     */
    public static String substringTrim(String text, int trimEnd, int start) {
        return text.substring(start, text.length() - trimEnd);
    }

    public static void appendIntThreeBuffer(StringBuffer buffer, int number, String first, String second, String third) {
        buffer.append(number);
        buffer.append(first);
        buffer.append(second);
        buffer.append(third);
    }

    public static String concatIntJoin(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    /**
     * System.getProperty returns null for an unset property, which the buffer writes as "null".
     */
    public static void appendSystemProperty(StringBuffer buffer, int number, String first, String propertyName, String second, String third) {
        buffer.append(number);
        buffer.append(first);
        buffer.append(System.getProperty(propertyName));
        buffer.append(second);
        buffer.append(third);
    }

    /**
     * For example, ("size ", 3, "x", 4) gives "size 3x4".
     */
    public static String concatIntPair(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }

    public static void appendCodeBuffer(StringBuffer buffer, c_2 value, String first, String second, String third) {
        buffer.append(value);
        buffer.append(first);
        buffer.append(second);
        buffer.append(third);
    }

    /**
     * For example, (9 - 1) / 4 + 0.5 = 2.5. A zero divisor gives infinity or NaN rather than
     * throwing.
     */
    public static float divideOffset(float value, float origin, float divisor, float offset) {
        return (value - origin) / divisor + offset;
    }

    public static void appendIntCharBuilder(StringBuilder builder, int number, char separator, String text) {
        builder.append(number);
        builder.append(separator);
        builder.append(text);
    }

    public static String concatMixedFive(String prefix, int first, String separator, int second, String suffix) {
        return prefix + first + separator + second + suffix;
    }

    /**
     * The number stays in the caller's builder after printing.
     */
    public static void printBuilder(StringBuilder builder, int number, PrintStream stream) {
        builder.append(number);
        stream.println(builder.toString());
    }

    public static String concatLong(String prefix, long number) {
        return prefix + number;
    }

    /**
     * For example, (2, "/", 5, " done") adds "2/5 done".
     */
    public static void appendIntIntString(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }
}
