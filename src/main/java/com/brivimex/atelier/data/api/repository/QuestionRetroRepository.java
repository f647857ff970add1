/*
 * Fetches questions and hands them to the caller as a list. query casts the given specification to
 * RetrofitSpecification and lets it run its request against the stored interface. It then unwraps
 * the returned QuestionOverview into its questions.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.QuestionInterface;
import com.brivimex.atelier.data.api.model.QuestionOverview;
import com.brivimex.atelier.data.model.Question;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("CodeBlock2Expr")
public class QuestionRetroRepository {

    /**
     * Set once by the constructor and handed to every specification's getResults call.
     */
    private QuestionInterface questionInterface;

    public QuestionRetroRepository(QuestionInterface questionInterface) {
        this.questionInterface = questionInterface;
    }

    public Observable<List<Question>> query(Specification<QuestionOverview> specification) {
        // Any Specification that is not a RetrofitSpecification fails the cast with
        // ClassCastException. The request runs on the IO scheduler, and getQuestions runs on the
        // Android main thread because the map comes after observeOn.
        return ((RetrofitSpecification<QuestionOverview, QuestionInterface>) specification).getResults(questionInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(QuestionOverview::getQuestions);
    }
}
