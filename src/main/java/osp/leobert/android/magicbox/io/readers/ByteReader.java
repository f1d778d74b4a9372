/*
 * Restores a byte field from the Bundle under the StateField's key. The single instance is created
 * on the first getInstance call and is typed as BoxReader.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class ByteReader implements BoxReader {
    private static BoxReader instance;

    private ByteReader() {
    }

    public static BoxReader getInstance() {
        if (null == instance) {
            instance = new ByteReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        // getByte returns 0 for a missing key. setByte requires a byte field or one a byte widens
        // to, such as int.
        field.setByte(target, savedState.getByte(stateField.getBundleKey()));
    }
}
