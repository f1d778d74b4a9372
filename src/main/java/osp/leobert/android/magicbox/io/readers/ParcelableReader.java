/*
 * Restores a single Parcelable field from the Bundle entry under the StateField's key. The single
 * instance is created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class ParcelableReader implements BoxReader {
    private static ParcelableReader instance;

    private ParcelableReader() {
    }

    public static ParcelableReader getInstance() {
        if (null == instance) {
            instance = new ParcelableReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // A missing or mistyped entry gives null, which replaces the field's value. A value of an
        // incompatible class makes field.set throw IllegalArgumentException.
        field.set(target, savedState.getParcelable(stateField.getBundleKey()));
    }

}
