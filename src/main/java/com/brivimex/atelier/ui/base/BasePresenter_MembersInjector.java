/*
 * Assigns the repository that BasePresenter's checkCredits queries, writing it straight into the
 * public field of the given presenter.
 */
package com.brivimex.atelier.ui.base;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;

public final class BasePresenter_MembersInjector<T extends MvpView> {
    public BasePresenter_MembersInjector() {
    }

    public static <T extends MvpView> void injectConfigRetroRepository(BasePresenter<T> instance, ConfigRetroRepository configRetroRepository) {
        instance.configRetroRepository = configRetroRepository;
    }
}
