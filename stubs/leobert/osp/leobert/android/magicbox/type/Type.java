/*
 * Stand-in for the MagicBox library (not served): the type of a kept field, which picks its reader
 * and writer from those the project holds. Infer picks by the field's class.
 */
package osp.leobert.android.magicbox.type;

import android.os.Bundle;


import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.io.readers.*;
import osp.leobert.android.magicbox.io.writers.*;

public enum Type {
    Infer(null, null, null),
    Int(int.class, IntReader.getInstance(), IntWriter.getInstance()),
    Long(long.class, LongReader.getInstance(), LongWriter.getInstance()),
    Float(float.class, FloatReader.getInstance(), FloatWriter.getInstance()),
    Double(double.class, DoubleReader.getInstance(), DoubleWriter.getInstance()),
    Byte(byte.class, ByteReader.getInstance(), ByteWriter.getInstance()),
    Char(char.class, CharReader.getInstance(), CharWriter.getInstance()),
    String(String.class, StringReader.getInstance(), CharSequenceWriter.getInstance()),
    CharSequence(CharSequence.class, CharSequenceReader.getInstance(), CharSequenceWriter.getInstance()),
    Bundle(Bundle.class, BundleReader.getInstance(), BundleWriter.getInstance()),
    IntArray(int[].class, IntArrayReader.getInstance(), IntArrayWriter.getInstance()),
    LongArray(long[].class, LongArrayReader.getInstance(), LongArrayWriter.getInstance()),
    FloatArray(float[].class, FloatArrayReader.getInstance(), FloatArrayWriter.getInstance()),
    DoubleArray(double[].class, DoubleArrayReader.getInstance(), DoubleArrayWriter.getInstance()),
    ByteArray(byte[].class, ByteArrayReader.getInstance(), ByteArrayWriter.getInstance()),
    CharArray(char[].class, CharArrayReader.getInstance(), CharArrayWriter.getInstance()),
    BooleanArray(boolean[].class, BooleanArrayReader.getInstance(), BooleanArrayWriter.getInstance()),
    IntegerArrayList(null, IntegerArrayListReader.getInstance(), IntegerArrayListWriter.getInstance());

    private final Class<?> fieldClass;
    private final BoxReader reader;
    private final BoxWriter writer;

    Type(Class<?> fieldClass, BoxReader reader, BoxWriter writer) {
        this.fieldClass = fieldClass;
        this.reader = reader;
        this.writer = writer;
    }

    public BoxReader getReader() {
        return reader;
    }

    public BoxWriter getWriter() {
        return writer;
    }

    /** The type for a field of the given class, or null when the project holds no reader and writer for it. */
    public static Type infer(Class<?> clz) {
        for (Type type : values()) {
            if (type.fieldClass == clz) {
                return type;
            }
        }
        return null;
    }
}
