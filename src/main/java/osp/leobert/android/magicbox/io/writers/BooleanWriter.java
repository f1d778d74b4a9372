/*
 * Stores a primitive boolean field of an object in a Bundle under the StateField's key, through a
 * single writer created on the first getInstance call.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class BooleanWriter implements BoxWriter {

    /**
     * The field is declared as the BoxWriter interface, so getInstance gives callers the interface
     * type rather than BooleanWriter.
     */
    private static BoxWriter instance;

    private BooleanWriter() {
    }

    public static BoxWriter getInstance() {
        if (null == instance) {
            instance = new BooleanWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);

        bundle.putBoolean(stateField.getBundleKey(), field.getBoolean(origin));
    }
}
