/* Stand-in for the MagicBox library (not served): saves one field into the state bundle. */
package osp.leobert.android.magicbox.io;

import android.os.Bundle;

import osp.leobert.android.magicbox.model.StateField;

public interface BoxWriter {
    void write(Bundle outState, Object target, StateField stateField) throws IllegalAccessException;
}
