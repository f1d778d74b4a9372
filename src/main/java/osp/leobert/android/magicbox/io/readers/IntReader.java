/*
 * Restores an int field from the Bundle under the StateField's key. The single instance is created
 * on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class IntReader implements BoxReader {
    private static IntReader instance;

    private IntReader() {
    }

    public static IntReader getInstance() {
        if (null == instance) {
            instance = new IntReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getInt gives 0 for a missing key. setInt accepts an int field or a wider one: long,
        // float or double.
        field.setInt(target, savedState.getInt(stateField.getBundleKey()));
    }
}
