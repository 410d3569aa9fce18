/*
 * Carries a question's text, four options, answer, explanation and location (subject, chapter,
 * topic), together with per-attempt state: the selected option, the attempt marker and an int
 * result. Every accessor only reads or assigns its field, so no value is checked or derived here.
 * Both image byte arrays are written out with the object whenever it is serialized, so their size
 * travels with any intent extra that carries the list.
 */
package com.jalbezo.recipesln.mcqs;

import java.io.Serializable;

/**
 * One multiple-choice question. Serializable because question lists travel as intent extras.
 * Attempt starts as "0", so callers can compare it before any answer is recorded.
 */
public class Question_model implements Serializable {
    private String Question_no;
    private String Question;
    private String Opt1;
    private String Opt2;
    private String Opt3;
    private String Opt4;
    /**
     * Answer is a String like the options; nothing here ties it to one of Opt1 to Opt4.
     */
    private String Answer;
    private String Explanation;
    private String Subject;
    private String Chapter;
    private String Topic;
    /**
     * Null until a choice is stored; unlike Attempt, it has no default.
     */
    private String Sel_option;
    private String Attempt = "0";
    /**
     * An int field defaults to 0, so an unset result reads the same as a stored 0.
     */
    private int Result;
    /**
     * Image and Ans_img are stored and returned as the same array, not as copies.
     */
    private byte[] Image;
    private byte[] Ans_img;

    public String getQuestion_no() {
        return Question_no;
    }

    public void setQuestion_no(String question_no) {
        Question_no = question_no;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOpt1() {
        return Opt1;
    }

    public void setOpt1(String opt1) {
        Opt1 = opt1;
    }

    public String getOpt2() {
        return Opt2;
    }

    public void setOpt2(String opt2) {
        Opt2 = opt2;
    }

    public String getOpt3() {
        return Opt3;
    }

    public void setOpt3(String opt3) {
        Opt3 = opt3;
    }

    public String getOpt4() {
        return Opt4;
    }

    public void setOpt4(String opt4) {
        Opt4 = opt4;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getExplanation() {
        return Explanation;
    }

    public void setExplanation(String explanation) {
        Explanation = explanation;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getChapter() {
        return Chapter;
    }

    public void setChapter(String chapter) {
        Chapter = chapter;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getSel_option() {
        return Sel_option;
    }

    public void setSel_option(String sel_option) {
        Sel_option = sel_option;
    }

    public String getAttempt() {
        return Attempt;
    }

    public void setAttempt(String attempt) {
        Attempt = attempt;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }

    public byte[] getAns_img() {
        return Ans_img;
    }

    public void setAns_img(byte[] ans_img) {
        Ans_img = ans_img;
    }
}
