package osp.leobert.android.magicbox.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import osp.leobert.android.magicbox.io.BoxIOComponent;
import osp.leobert.android.magicbox.type.Type;

/**
 * 为属性变量加注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface KeepState {
    /**
     * 将实际的读存操作委托给 io。
     *
     * @return io 类
     */
    Class<? extends BoxIOComponent> io() default BoxIOComponent.DefaultComponent.class;
    /**
     * 声明属性值的类型，类型不同，读写的操作逻辑不同。详见{@link Type}
     * <p>
     * 此值默认被设置为 {@link Type#Infer}。
     *
     * @return 属性类型
     * @see osp.leobert.android.magicbox.io.BoxReader
     * @see osp.leobert.android.magicbox.io.BoxWriter
     */
    Type type() default Type.Infer;
}
