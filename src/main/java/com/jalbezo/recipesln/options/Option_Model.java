/*
 * Pairs one answer option's text with the question number it belongs to, as plain string getters
 * and setters with no checks.
 */
package com.jalbezo.recipesln.options;

public class Option_Model {
    private String option;
    private String question_no;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }
}
