/*
 * Holds a PartTypeInterface given at construction and exposes no methods that use it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.PartTypeInterface;

public class PartTypeRetroRepository {
    private PartTypeInterface questionInterface;

    public PartTypeRetroRepository(PartTypeInterface questionInterface) {
        this.questionInterface = questionInterface;
    }

}
