/*
 * Stores a char[] field of origin in a Bundle under the key given by the StateField, with
 * getInstance returning the one writer instance.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class CharArrayWriter implements BoxWriter {
    private static CharArrayWriter instance;
    
    private CharArrayWriter() {
    }
    
    public static CharArrayWriter getInstance() {
        if (null == instance) {
            instance = new CharArrayWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // The value is read with Field.get and then cast; a field that holds neither a char[] nor
        // null makes the cast throw.
        bundle.putCharArray(stateField.getBundleKey(), (char[]) field.get(origin));
    }
}
