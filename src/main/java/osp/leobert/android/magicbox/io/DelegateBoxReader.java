/*
 * Restores a field whose value is itself a MagicBox target by recursing into MagicBox with a
 * VisitCard for that object. If the field is still null, a bean is first obtained from the factory
 * on the type-based VisitCard and assigned to the field. This gives the nested restore an instance
 * to fill, and the caller sees the new object in its field.
 */
package osp.leobert.android.magicbox.io;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.MagicBox;
import osp.leobert.android.magicbox.model.StateField;
import osp.leobert.android.magicbox.model.VisitCard;

public class DelegateBoxReader implements BoxReader {

    private DelegateBoxReader() {
    }

    private static DelegateBoxReader instance;

    public static DelegateBoxReader getInstance() {
        if (null == instance) {
            instance = new DelegateBoxReader();
        }

        return instance;
    }

    @Override
    public void read(Bundle savedState, Object target, StateField stateField) throws IllegalAccessException {
        Field field = stateField.getField();
        field.setAccessible(true);
        Object sub = field.get(target);
        VisitCard card;
        Class<?> type = field.getType();
        if (sub == null) {
            // no instance yet: create one through the bean factory and put it into the field
            VisitCard originCard = VisitCard.make(type, null);
            Object subBean = originCard.getBeanFactory().getBean();
            // The new card keeps the address taken from the type-based card but points at the
            // fresh bean.
            card = VisitCard.make(originCard.getAddress(), subBean);
            field.set(target, subBean);
        } else {
            card = VisitCard.make(sub);
        }
        MagicBox.getInstance().restoreInstanceState(card, savedState);
    }
}
