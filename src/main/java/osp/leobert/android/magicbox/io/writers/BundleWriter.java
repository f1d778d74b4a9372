/*
 * Copies a nested Bundle held in a field of origin into the outgoing Bundle under the StateField's
 * key, using one shared writer.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class BundleWriter implements BoxWriter {
    private static BundleWriter instance;

    private BundleWriter() {
    }

    public static BundleWriter getInstance() {
        if (null == instance) {
            instance = new BundleWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        // The cast accepts only a Bundle or null; a null field puts a null entry under the key.
        bundle.putBundle(stateField.getBundleKey(), (Bundle) field.get(origin));
    }
}
