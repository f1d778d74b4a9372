/*
 * Holds one process-wide user record and a list of weakly held listeners; interface fields are
 * implicitly public static final, so every class shares them. When userInfoObservable reports a
 * property change, each live listener is invoked with the shared userInfo instance, and entries
 * whose listener was collected are dropped during that same pass.
 */
package com.ralrarix.halobus.common;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import com.ralrarix.halobus.bean.UserInfoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface IUserInfoHolder {
    UserInfoEntity userInfo = new UserInfoEntity();
    /**
     * Listeners are held weakly, so one that nothing else references can be collected without
     * unregistering and is then removed on the next change.
     */
    List<WeakReference<Function1<UserInfoEntity, Object>>> callbacks = new ArrayList<>();
    BaseObservable userInfoObservable = new BaseObservable() {
        {
            this.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    for (int n = 0; n < callbacks.size(); n++) {
                        try {
                            WeakReference<Function1<UserInfoEntity, Object>> weakReference = callbacks.get(n);
                            if (weakReference == null) {
                                // Removing at n shifts later entries left, so n is decremented to
                                // revisit the same index; with three entries and index 1 cleared,
                                // the third entry is checked next at index 1.
                                callbacks.remove(n);
                                n--;
                                continue;
                            }
                            Function1<UserInfoEntity, Object> callback = weakReference.get();
                            if (callback != null) {
                                callback.invoke(userInfo);
                            } else {
                                callbacks.remove(n);
                                n--;
                            }
                        } catch (Exception e) {
                            // An exception from one listener is printed and the loop goes on to
                            // the remaining listeners.
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    };
}
