/*
 * Abstract supplier whose getBean yields a bean of type T. The nested NullFactory is a single
 * instance created on first use, and its getBean always returns null.
 */
package osp.leobert.android.magicbox.di;

public abstract class Factory<T> {

    public abstract T getBean();

    public static final class NullFactory extends Factory {
        private static NullFactory instance;

        private NullFactory() {

        }

        public static NullFactory getInstance() {
            if (null == instance) {
                instance = new NullFactory();
            }
            return instance;
        }

        @Override
        public Object getBean() {
            return null;
        }
    }
}
