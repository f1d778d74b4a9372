/* Stand-in for the MagicBox library (not served): the object whose kept fields are saved, and its class. */
package osp.leobert.android.magicbox.model;

import osp.leobert.android.magicbox.di.Factory;

public class VisitCard<T> {
    private final Class<?> address;
    private final T bean;

    private VisitCard(Class<?> address, T bean) {
        this.address = address;
        this.bean = bean;
    }

    public static <T> VisitCard<T> make(T bean) {
        return new VisitCard<>(bean.getClass(), bean);
    }

    public static <T> VisitCard<T> make(Class<?> address, T bean) {
        return new VisitCard<>(address, bean);
    }

    public Class<?> getAddress() {
        return address;
    }

    public T getBean() {
        return bean;
    }

    /** A kept field that holds no object yet stays empty: no bean is created for it. */
    public Factory getBeanFactory() {
        return Factory.NullFactory.getInstance();
    }
}
