package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Question;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionOverview extends Overview {

    private List<Question> questions = new ArrayList<>();

    public List<Question> getQuestions() {
        return questions;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(questions);
    }
}
