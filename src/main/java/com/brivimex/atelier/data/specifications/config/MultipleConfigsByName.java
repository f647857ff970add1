/*
 * Describes a remote lookup of configuration entries whose Name is any one of several strings. It
 * builds an "in" filter and passes it to loadConfig.
 */
package com.brivimex.atelier.data.specifications.config;

import com.brivimex.atelier.data.api.ConfigInterface;
import com.brivimex.atelier.data.api.model.ConfigOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.utils.CollectionUtils;

import rx.Observable;

public class MultipleConfigsByName implements RetrofitSpecification<ConfigOverview, ConfigInterface> {

    private String[] names;

    public MultipleConfigsByName(String... names) {
        this.names = names;
    }

    @Override
    public Observable<ConfigOverview> getResults(ConfigInterface dao) {
        // toString gets a quote-comma-space separator and quote-bracket ends, so the names are
        // meant to form a quoted array inside the in clause.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"in\":%s}", "Name", CollectionUtils.toString(names, "\", \"", "[\"", "\"]"))
                .build().filter();

        return dao.loadConfig(filter);
    }
}
