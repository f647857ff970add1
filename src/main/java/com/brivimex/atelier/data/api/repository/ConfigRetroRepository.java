/*
 * Queries configuration entries through ConfigInterface. A Retrofit-backed specification performs
 * the call, and the repository runs it on the io scheduler, delivers on the Android main thread
 * and unwraps the config list.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ConfigInterface;
import com.brivimex.atelier.data.api.model.Config;
import com.brivimex.atelier.data.api.model.ConfigOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigRetroRepository {
    private ConfigInterface configInterface;

    public ConfigRetroRepository(ConfigInterface configInterface) {
        this.configInterface = configInterface;
    }

    public Observable<List<Config>> query(Specification<ConfigOverview> specification) {
        // The cast throws ClassCastException for non-Retrofit specifications. getConfigs runs on
        // the main thread because map follows observeOn.
        return ((RetrofitSpecification<ConfigOverview, ConfigInterface>)specification).getResults(configInterface).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ConfigOverview::getConfigs);
    }
}
