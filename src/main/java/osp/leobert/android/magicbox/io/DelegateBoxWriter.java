/*
 * Saves a field whose value is itself a MagicBox target by recursing into MagicBox with a
 * VisitCard for it. The nested entries are written into the same outState as the outer object's.
 */
package osp.leobert.android.magicbox.io;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.MagicBox;
import osp.leobert.android.magicbox.model.StateField;
import osp.leobert.android.magicbox.model.VisitCard;

public class DelegateBoxWriter implements BoxWriter {

    private static DelegateBoxWriter instance;

    private DelegateBoxWriter() {
    }

    public static DelegateBoxWriter getInstance() {
        if (null == instance) {
            instance = new DelegateBoxWriter();
        }
        return instance;
    }

    @Override
    public void write(Bundle outState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        Object sub = field.get(target);
        Class<?> type = field.getType();
        VisitCard card;
        // When the field is null, the card is built from the declared type with no object, so
        // MagicBox still receives the field's type.
        if (sub == null) {
            card = VisitCard.make(type, null);
        } else {
            card = VisitCard.make(sub);
        }
        MagicBox.getInstance().saveInstanceState(card, outState);
    }
}
