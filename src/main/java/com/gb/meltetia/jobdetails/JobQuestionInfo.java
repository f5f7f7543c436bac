package com.gb.meltetia.jobdetails;

import com.google.gson.annotations.SerializedName;

/**
 * One question about a job, as the job details summary and the question list show it: the
 * question, its latest answer, how many answers it has and when it was last updated. String
 * getters turn a missing field into an empty string.
 */
public class JobQuestionInfo {
    @SerializedName("questionId")
    private String questionId;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    /**
     * An int field, so an absent JSON value leaves it at 0.
     */
    @SerializedName("answerCount")
    private int answerCount;
    @SerializedName("updateDate")
    private String updateDate;

    public String getQuestionId() {
        return questionId == null ? "" : questionId;
    }

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getUpdateDate() {
        return updateDate == null ? "" : updateDate;
    }
}
