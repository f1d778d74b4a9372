/*
 * Writes a byte[] field from origin into a Bundle under the StateField's bundle key. The field is
 * read reflectively after being made accessible, and getInstance supplies the shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class ByteArrayWriter implements BoxWriter {
    private static ByteArrayWriter instance;

    private ByteArrayWriter() {
    }

    public static ByteArrayWriter getInstance() {
        if (null == instance) {
            instance = new ByteArrayWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // The cast requires the field to hold a byte[] or null; any other value throws
        // ClassCastException.
        bundle.putByteArray(stateField.getBundleKey(), (byte[]) field.get(origin));
    }
}
