/*
 * Restores a char field from the Bundle under the StateField's key. The single instance is created
 * on the first getInstance call and reused.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class CharReader implements BoxReader {

    private static CharReader instance;

    private CharReader() {
    }

    public static CharReader getInstance() {
        if (null == instance) {
            instance = new CharReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getChar gives char 0 for a missing key. setChar only accepts a char field or a wider
        // numeric one such as int or long.
        field.setChar(target, savedState.getChar(stateField.getBundleKey()));
    }
}
