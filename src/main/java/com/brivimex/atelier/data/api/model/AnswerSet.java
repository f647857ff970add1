package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body carrying all answers of one repair activity.
 */
public class AnswerSet {

    @SerializedName("Answers")
    private List<Answer> answers;

    public AnswerSet(List<Answer> answers) {
        this.answers = answers;
    }
}
