/*
 * Restores a SparseArray of Parcelables from a Bundle into a field of a target object. The single
 * shared reader resolves the field and the key from the StateField and assigns the result
 * reflectively.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class SparseParcelableArrayReader implements BoxReader {

    private static SparseParcelableArrayReader instance;

    private SparseParcelableArrayReader() {
    }

    public static SparseParcelableArrayReader getInstance() {
        if (null == instance) {
            instance = new SparseParcelableArrayReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // Generic element types are erased at run time, so Field.set only checks that the value is
        // a SparseArray.
        field.set(instance, bundle.getSparseParcelableArray(stateField.getBundleKey()));
    }
}
