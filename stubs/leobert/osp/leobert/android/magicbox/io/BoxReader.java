/* Stand-in for the MagicBox library (not served): restores one field from the saved state. */
package osp.leobert.android.magicbox.io;

import android.os.Bundle;

import osp.leobert.android.magicbox.model.StateField;

public interface BoxReader {
    void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException;
}
