/*
 * Restores a long field from the Bundle under the StateField's key. The single instance is created
 * on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class LongReader implements BoxReader {
    private static LongReader instance;

    private LongReader() {
    }

    public static LongReader getInstance() {
        if (null == instance) {
            instance = new LongReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getLong gives 0L for a missing key. setLong accepts a long, float or double field only.
        field.setLong(target, savedState.getLong(stateField.getBundleKey()));
    }
}
