/*
 * Fetches the app-wide configuration once at startup. The last stored config version is read from
 * SharePrefrenceUtil and sent as apiVersion. The request runs on the io scheduler and its result
 * is handled on the main thread. A returned ext value becomes the new stored version, and a
 * non-empty value string is parsed into Configs and copied into the shared
 * IConfigsHolder.sConfigs.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;
import android.text.TextUtils;

import com.zenderen.android.http.Result;
import com.zenderen.android.util.GsonUtil;
import com.ralrarix.halobus.api.Configs;
import com.ralrarix.halobus.api.GlobalApi;
import com.ralrarix.halobus.common.IConfigsHolder;
import com.ralrarix.halobus.utils.SharePrefrenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.HashMap;
import java.util.Map;

public class GlobalConfigsInitializer implements InitializableModule{
    private GlobalConfigsInitializer(){}

    /**
     * Returns a new instance on each call; no state is kept between them.
     */
    public static GlobalConfigsInitializer getInstance(){
        return new GlobalConfigsInitializer();
    }

    @Override
    public void initialize(Application application) {
        fetchCommonConfig();
    }

    private void fetchCommonConfig(){
        Map<String,String> param = new HashMap<>();
        // Defaults to an empty version when nothing has been stored yet, as on a first launch.
        String version = (String) SharePrefrenceUtil.getInstance().read("app_whole_config_version","");
        param.put("apiVersion",version);

        GlobalApi.ApiManager.getApi()
                .getGlobalConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        // The version is stored before the value check, so it is updated even when
                        // the value is empty.
                        if (result.ext != null){
                            SharePrefrenceUtil.getInstance().keep("app_whole_config_version",result.ext.getAsString());
                        }
                        String value = result.value;
                        if(TextUtils.isEmpty(value)){
                            return;
                        }
                        Configs newC = (Configs) GsonUtil.fromJson(value, Configs.class);
                        Configs.copy(newC, IConfigsHolder.sConfigs);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String moduleName() {
        return "GlobalConfig";
    }
}
