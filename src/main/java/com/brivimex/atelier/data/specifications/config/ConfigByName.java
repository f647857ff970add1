/*
 * Describes a remote lookup of configuration entries whose Name equals one given string.
 * getResults builds a filter string and passes it to loadConfig on the supplied interface,
 * returning that observable unchanged.
 */
package com.brivimex.atelier.data.specifications.config;

import com.brivimex.atelier.data.api.ConfigInterface;
import com.brivimex.atelier.data.api.model.ConfigOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class ConfigByName implements RetrofitSpecification<ConfigOverview, ConfigInterface> {

    private String name;

    public ConfigByName(String name) {
        this.name = name;
    }

    @Override
    public Observable<ConfigOverview> getResults(ConfigInterface dao) {
        // The pattern puts the name between quotes as it is given.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Name", name)
                .build().filter();

        return dao.loadConfig(filter);
    }
}
