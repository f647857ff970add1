/*
 * Holds the AnswerInterface passed to the constructor; the class offers no methods that use it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.AnswerInterface;

public class AnswerRetroRepository {

    private AnswerInterface answerInterface;

    public AnswerRetroRepository(AnswerInterface answerInterface) {
        this.answerInterface = answerInterface;
    }
}
