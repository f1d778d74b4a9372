/* Stand-in for the YJYZ one-key sign-in SDK (a sign-in service, not rebuilt): the answer of an operation. */
package com.out.proxy.yjyz;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(YJYZException exception);
}
