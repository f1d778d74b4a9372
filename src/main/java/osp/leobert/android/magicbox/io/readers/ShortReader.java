/*
 * Restores a primitive short field from a Bundle through one shared reader instance. It reads the
 * value under the StateField's key and writes it with setShort.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class ShortReader implements BoxReader{
    private static ShortReader instance;

    private ShortReader() {
    }

    public static ShortReader getInstance() {
        if (null == instance) {
            instance = new ShortReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle bundle, Object instance, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getShort returns 0 when the key is absent, so a missing entry resets the field to 0
        // rather than leaving it unchanged.
        field.setShort(instance, bundle.getShort(stateField.getBundleKey()));
    }
}
