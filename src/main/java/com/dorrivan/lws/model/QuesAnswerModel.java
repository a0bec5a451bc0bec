/*
 * Read-only question and answer pair keyed by an int id, filled only through its public fields.
 */
package com.dorrivan.lws.model;

/**
 * One help question with its answer.
 */
public class QuesAnswerModel {

    public String answer;
    public int id;
    public String question;

    public String getAnswer() {
        return answer;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
