/* Stand-in for the MagicBox library (not served): a kept field and the bundle key it is saved under. */
package osp.leobert.android.magicbox.model;

import java.lang.reflect.Field;

public class StateField {
    private final Field field;
    private final String bundleKey;

    public StateField(Field field, String bundleKey) {
        this.field = field;
        this.bundleKey = bundleKey;
    }

    public Field getField() {
        return field;
    }

    public String getBundleKey() {
        return bundleKey;
    }
}
