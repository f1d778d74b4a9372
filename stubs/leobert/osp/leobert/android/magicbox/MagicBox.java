/*
 * Stand-in for the MagicBox library (not served): saves and restores the @KeepState fields of an
 * object, and of its superclasses, through the reader and writer of each field's io component or type.
 */
package osp.leobert.android.magicbox;

import android.os.Bundle;

import java.lang.reflect.Field;

import osp.leobert.android.magicbox.annotations.KeepState;
import osp.leobert.android.magicbox.io.BoxIOComponent;
import osp.leobert.android.magicbox.io.BoxReader;
import osp.leobert.android.magicbox.io.BoxWriter;
import osp.leobert.android.magicbox.io.readers.DefaultReader;
import osp.leobert.android.magicbox.io.writers.DefaultWriter;
import osp.leobert.android.magicbox.model.StateField;
import osp.leobert.android.magicbox.model.VisitCard;
import osp.leobert.android.magicbox.type.Type;

public class MagicBox {

    public interface Logger {
        void monitor(String msg);
    }

    private static final MagicBox instance = new MagicBox();
    private static final Logger logger = msg -> android.util.Log.d("MagicBox", msg);

    public static MagicBox getInstance() {
        return instance;
    }

    public static Logger getLogger() {
        return logger;
    }

    public void saveInstanceState(VisitCard<?> card, Bundle outState) {
        Object bean = card.getBean();
        if (bean == null || outState == null) {
            return;
        }
        for (Class<?> clz = card.getAddress(); clz != null && clz != Object.class; clz = clz.getSuperclass()) {
            for (Field field : clz.getDeclaredFields()) {
                KeepState keepState = field.getAnnotation(KeepState.class);
                if (keepState != null) {
                    try {
                        writer(keepState, field).write(outState, bean, stateField(clz, field));
                    } catch (Exception e) {
                        logger.monitor("save " + field + " failed: " + e);
                    }
                }
            }
        }
    }

    public void restoreInstanceState(VisitCard<?> card, Bundle savedState) {
        Object bean = card.getBean();
        if (bean == null || savedState == null) {
            return;
        }
        for (Class<?> clz = card.getAddress(); clz != null && clz != Object.class; clz = clz.getSuperclass()) {
            for (Field field : clz.getDeclaredFields()) {
                KeepState keepState = field.getAnnotation(KeepState.class);
                if (keepState != null && savedState.containsKey(stateField(clz, field).getBundleKey())) {
                    try {
                        reader(keepState, field).read(savedState, bean, stateField(clz, field));
                    } catch (Exception e) {
                        logger.monitor("restore " + field + " failed: " + e);
                    }
                }
            }
        }
    }

    private static StateField stateField(Class<?> clz, Field field) {
        return new StateField(field, clz.getName() + "#" + field.getName());
    }

    private static BoxWriter writer(KeepState keepState, Field field) throws ReflectiveOperationException {
        if (keepState.io() != BoxIOComponent.DefaultComponent.class) {
            return keepState.io().getDeclaredConstructor().newInstance().getBoxWriter();
        }
        Type type = keepState.type() == Type.Infer ? Type.infer(field.getType()) : keepState.type();
        return type == null ? DefaultWriter.getInstance() : type.getWriter();
    }

    private static BoxReader reader(KeepState keepState, Field field) throws ReflectiveOperationException {
        if (keepState.io() != BoxIOComponent.DefaultComponent.class) {
            return keepState.io().getDeclaredConstructor().newInstance().getBoxReader();
        }
        Type type = keepState.type() == Type.Infer ? Type.infer(field.getType()) : keepState.type();
        return type == null ? DefaultReader.getInstance() : type.getReader();
    }
}
