/*
 * Base for custom readers. The final read resolves the field and bundle key from the StateField
 * and assigns whatever the subclass's fetchAndParse returns.
 */
package osp.leobert.android.magicbox.io;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.model.StateField;

public abstract class BaseCustomBoxReader implements BoxReader {
    @Override
    public final void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        field.set(target, fetchAndParse(savedState, stateField.getBundleKey(), field.getType()));
    }

    /**
     * clz is the field's declared type. Returning null for a primitive-typed field makes field.set
     * throw IllegalArgumentException.
     */
    protected abstract Object fetchAndParse(Bundle savedState, String bundleKey, Class<?> clz);
}
