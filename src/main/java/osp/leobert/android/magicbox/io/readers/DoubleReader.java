/*
 * Restores a double field from the Bundle under the StateField's key. The single instance is
 * created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class DoubleReader implements BoxReader {
    private static DoubleReader instance;

    private DoubleReader() {
    }

    public static DoubleReader getInstance() {
        if (null == instance) {
            instance = new DoubleReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getDouble gives 0.0 for a missing key. setDouble accepts only a double field, since
        // double widens to no other primitive.
        field.setDouble(target, savedState.getDouble(stateField.getBundleKey()));
    }
}
