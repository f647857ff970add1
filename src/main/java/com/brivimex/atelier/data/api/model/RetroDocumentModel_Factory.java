/*
 * Dagger Factory that builds RetroDocumentModel from six Providers, one for each constructor
 * argument, kept in the same order the constructor takes them.
 */
package com.brivimex.atelier.data.api.model;

import android.content.Context;

import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.OrderLineInterface;
import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.FileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetroDocumentModel_Factory implements Factory<RetroDocumentModel> {
    /**
     * Providers are stored instead of resolved values, so each get() reads them again.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<FileUtil> fileUtilProvider;
    private final Provider<FileInterface> fileInterfaceProvider;
    private final Provider<RepairActivityInterface> repairActivityInterfaceProvider;
    private final Provider<OrderLineInterface> orderLineInterfaceProvider;
    private final Provider<RealmDocumentRepository> documentRepositoryProvider;

    /**
     * Only stores the providers; none of them is called here.
     */
    public RetroDocumentModel_Factory(Provider<Context> appContextProvider, Provider<FileUtil> fileUtilProvider, Provider<FileInterface> fileInterfaceProvider, Provider<RepairActivityInterface> repairActivityInterfaceProvider, Provider<OrderLineInterface> orderLineInterfaceProvider, Provider<RealmDocumentRepository> documentRepositoryProvider) {
        this.appContextProvider = appContextProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.fileInterfaceProvider = fileInterfaceProvider;
        this.repairActivityInterfaceProvider = repairActivityInterfaceProvider;
        this.orderLineInterfaceProvider = orderLineInterfaceProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
    }

    /**
     * Each call asks every provider once and constructs a new model, so the factory itself caches
     * nothing. Whether the same collaborators come back depends on how each provider is scoped.
     */
    @Override
    public RetroDocumentModel get() {
        return new RetroDocumentModel(appContextProvider.get(), fileUtilProvider.get(), fileInterfaceProvider.get(), repairActivityInterfaceProvider.get(), orderLineInterfaceProvider.get(), documentRepositoryProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it only wraps the providers, so nothing is
     * resolved until get() runs.
     */
    public static Factory<RetroDocumentModel> create(Provider<Context> appContextProvider, Provider<FileUtil> fileUtilProvider, Provider<FileInterface> fileInterfaceProvider, Provider<RepairActivityInterface> repairActivityInterfaceProvider, Provider<OrderLineInterface> orderLineInterfaceProvider, Provider<RealmDocumentRepository> documentRepositoryProvider) {
        return new RetroDocumentModel_Factory(appContextProvider, fileUtilProvider, fileInterfaceProvider, repairActivityInterfaceProvider, orderLineInterfaceProvider, documentRepositoryProvider);
    }
}
