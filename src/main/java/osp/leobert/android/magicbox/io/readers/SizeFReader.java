/*
 * Assigns the SizeF stored under a StateField's bundle key to the matching field of a target
 * object, using one shared reader that is created on first use.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class SizeFReader implements BoxReader {

    private static SizeFReader instance;

    private SizeFReader() {
    }

    public static SizeFReader getInstance() {
        if (null == instance) {
            instance = new SizeFReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // Bundle.getSizeF yields null for an absent key, and that null is written into the field.
        field.set(instance,bundle.getSizeF(stateField.getBundleKey()));
    }
}
