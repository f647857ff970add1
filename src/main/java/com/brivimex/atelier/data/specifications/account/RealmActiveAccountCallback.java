package com.brivimex.atelier.data.specifications.account;

import com.brivimex.atelier.data.model.Account;

/**
 * Receives the single active account.
 */

public interface RealmActiveAccountCallback {

    /**
     * Nothing here checks that the given account is active or unique.
     */
    void withActiveAccount(Account activeAccount);
}
