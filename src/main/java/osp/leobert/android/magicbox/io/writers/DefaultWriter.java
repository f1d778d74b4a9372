/*
 * A fallback BoxWriter that stores nothing. write ignores the bundle, the object and the field,
 * and only reports that it was used through the MagicBox logger.
 */
package osp.leobert.android.magicbox.io.writers;

import android.os.Bundle;

import osp.leobert.android.magicbox.MagicBox;
import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.model.StateField;

public class DefaultWriter implements BoxWriter {

    private static DefaultWriter instance;

    private DefaultWriter() {
    }

    public static DefaultWriter getInstance() {
        if (null == instance) {
            instance = new DefaultWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle bundle, Object origin, StateField stateField) throws IllegalAccessException {
        // Nothing is put into the bundle for this field.
        MagicBox.getLogger().monitor("DefaultWriter used");
    }
}
