/*
 * Holds two integer ids and a text, each of which Gson maps to the key named in its SerializedName
 * annotation.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("RepairActivityId")
    private Integer repairActivityId;
    @SerializedName("ActivityQuestionId")
    private Integer activityQuestionId;
    @SerializedName("Answer")
    private String answer;

    public Answer() {
    }

    public Integer getRepairActivityId() {
        return repairActivityId;
    }

    public void setRepairActivityId(Integer repairActivityId) {
        this.repairActivityId = repairActivityId;
    }

    public Integer getActivityQuestionId() {
        return activityQuestionId;
    }

    public void setActivityQuestionId(Integer activityQuestionId) {
        this.activityQuestionId = activityQuestionId;
    }

    /**
     * Two answers are equal when both ids match, whatever their text. The ids are unboxed with
     * intValue, so both objects need non-null ids before they are compared.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Answer))
            return false;

        Answer answer = (Answer) other;

        return answer.getRepairActivityId().intValue() == this.repairActivityId.intValue()
                && answer.getActivityQuestionId().intValue() == this.activityQuestionId.intValue();
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
