/*
 * Restores a Parcelable array field from the Bundle entry under the StateField's key. The single
 * instance is created on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class ParcelableArrayReader implements BoxReader {
    private static ParcelableArrayReader instance;

    private ParcelableArrayReader() {
    }

    public static ParcelableArrayReader getInstance() {
        if (null == instance) {
            instance = new ParcelableArrayReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // A missing entry gives null. A non-null array whose runtime type the field cannot hold
        // makes field.set throw IllegalArgumentException.
        field.set(target, savedState.getParcelableArray(stateField.getBundleKey()));
    }

}
