/*
 * Restores a Bundle-typed field from the nested Bundle saved under the StateField's key. The
 * single instance is created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class BundleReader implements BoxReader {
    private static BundleReader instance;

    private BundleReader() {
    }

    public static BundleReader getInstance() {
        if (null == instance) {
            instance = new BundleReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // A missing or mistyped entry gives null, which overwrites whatever the field held.
        field.set(target, savedState.getBundle(stateField.getBundleKey()));
    }
}
