/*
 * Holds one topic's quiz tally: the topic name and counts of correct, incorrect and total answers,
 * exposed both as public fields and through plain getters and setters.
 */
package com.jalbezo.recipesln.viewpager;

public class ExtraStudyResultModel {
    public String topic_name;
    public int correct_ans;
    public int incorrect_ans;
    /**
     * Set on its own; nothing in this class keeps it equal to correct plus incorrect.
     */
    public int total_answer;

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getCorrect_ans() {
        return correct_ans;
    }

    public void setCorrect_ans(int correct_ans) {
        this.correct_ans = correct_ans;
    }

    public int getIncorrect_ans() {
        return incorrect_ans;
    }

    public void setIncorrect_ans(int incorrect_ans) {
        this.incorrect_ans = incorrect_ans;
    }

    public int getTotal_answer() {
        return total_answer;
    }

    public void setTotal_answer(int total_answer) {
        this.total_answer = total_answer;
    }
}
