/*
 * Base for custom writers. The final write reads the field's current value reflectively and hands
 * it, with the StateField's bundle key, to the subclass's parseAndSave.
 */
package osp.leobert.android.magicbox.io;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.model.StateField;

public abstract class BaseCustomBoxWriter implements BoxWriter {
    @Override
    public final void write(Bundle outState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // Primitive field values arrive boxed.
        Object value = field.get(target);
        parseAndSave(outState, stateField.getBundleKey(), value);
    }

    protected abstract void parseAndSave(Bundle savedState, String bundleKey, Object value);
}
