/*
 * Retries the network by reading the active account from Realm and then querying personnel over
 * the API. A successful reply, or a 401 when no account is stored, closes the offline screen.
 * Network and other errors show the button's error state, and the subscription joins the base
 * presenter's list.
 */
package com.brivimex.atelier.ui.offline;

import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.personnel.PersonnelByName;
import com.brivimex.atelier.ui.base.BasePresenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;

public class OfflinePresenter extends BasePresenter<OfflineView> {

    private RealmAccountRepository realmAccountRepository;
    private PersonnelRetroRepository personnelRetroRepository;
    /**
     * Set once an active account is found during a retry; it decides whether a 401 closes the
     * screen or goes to authError.
     */
    private boolean loggedIn;

    public OfflinePresenter(RealmAccountRepository realmAccountRepository, PersonnelRetroRepository personnelRetroRepository) {
        this.realmAccountRepository = realmAccountRepository;
        this.personnelRetroRepository = personnelRetroRepository;
    }

    public void retryConnection() {
        getMvpView().showProgress();

        Subscription subscription = realmAccountRepository.query(new RealmActiveAccount())
                .concatMap(accounts -> {
                    if (accounts.size() == 0) {
                        // With no stored account the personnel query is still sent, with an empty
                        // name, and loggedIn stays false.
                        return personnelRetroRepository.query(new PersonnelByName(""));
                    } else {
                        loggedIn = true;
                        Account account = accounts.get(0);
                        return personnelRetroRepository.query(new PersonnelByName(account.getUserName()));
                    }
                })
                    .subscribe(personnelList -> {
                        getMvpView().hideProgress();
                        getMvpView().close();
                    }, throwable -> {
                    // Unknown host, socket timeout and refused connection all mean the server is
                    // still out of reach, so only the error state is shown and the screen stays
                    // open.
                    if (throwable instanceof UnknownHostException ||
                            throwable instanceof SocketTimeoutException ||
                            throwable instanceof ConnectException) {
                        getMvpView().showError();
                    } else if (throwable instanceof HttpException) {
                        // A 401 still shows that the server answered: with no stored account that
                        // is enough to close, while with one it is passed to authError.
                        if (((HttpException)throwable).code() == 401) {
                            // Unauthorised error
                            if (!loggedIn) {
                                getMvpView().hideProgress();
                                getMvpView().close();
                            } else {
                                authError();
                            }
                        } else {
                            getMvpView().showError();
                        }
                    } else {
                        getMvpView().showError();
                    }
                });

        getSubscriptions().add(subscription);
    }
}
