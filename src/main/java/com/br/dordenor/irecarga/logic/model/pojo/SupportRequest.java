package com.br.dordenor.irecarga.logic.model.pojo;

import android.text.TextUtils;

public class SupportRequest {

    private String token, questionSummary, description;

    public void setToken(String token) {
        this.token = token;
    }

    public void setQuestionSummary(String questionSummary) {
        this.questionSummary = questionSummary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Only the message (description) is required; the question summary may be empty.
     */
    public boolean validate() {
        return !TextUtils.isEmpty(description);
    }
}
