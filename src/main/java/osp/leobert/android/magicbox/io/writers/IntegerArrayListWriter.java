/*
 * Stores an ArrayList of Integer from a field of origin in a Bundle under the StateField's key.
 * getInstance supplies a single writer created on first use.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;

import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class IntegerArrayListWriter implements BoxWriter {

    private static IntegerArrayListWriter instance;

    private IntegerArrayListWriter() {
    }

    public static IntegerArrayListWriter getInstance() {
        if (null == instance) {
            instance = new IntegerArrayListWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        // The unchecked cast that follows checks only that the value is an ArrayList; element
        // types are erased, so mismatched elements pass here.
        field.setAccessible(true);
        //noinspection unchecked
        bundle.putIntegerArrayList(stateField.getBundleKey(), (ArrayList<Integer>) field.get(origin));
    }
}
