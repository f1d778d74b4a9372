/*
 * Fallback reader that restores nothing: read leaves the target untouched and only logs a monitor
 * message through MagicBox's logger. A field handled by the default component therefore keeps
 * whatever value it already has.
 */
package osp.leobert.android.magicbox.io.readers;

import android.os.Bundle;

import osp.leobert.android.magicbox.MagicBox;
import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.model.StateField;

public class DefaultReader implements BoxReader {

    private static DefaultReader instance;

    private DefaultReader() {
    }

    public static DefaultReader getInstance() {
        if (null == instance) {
            instance = new DefaultReader();
        }
        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        MagicBox.getLogger().monitor("DefaultReader used");
    }
}
