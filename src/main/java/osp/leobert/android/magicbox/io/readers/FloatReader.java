/*
 * Restores a float field from the Bundle under the StateField's key. The single instance is
 * created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class FloatReader implements BoxReader {
    private static FloatReader instance;

    private FloatReader() {
    }

    public static FloatReader getInstance() {
        if (null == instance) {
            instance = new FloatReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getFloat gives 0.0f for a missing key. setFloat accepts a float or double field and
        // throws IllegalArgumentException for any other.
        field.setFloat(target, savedState.getFloat(stateField.getBundleKey()));
    }
}
