/*
 * Holds one row of extra study content as plain fields filled through setters; there is no
 * constructor logic, so every field stays null until set. Which fields matter depends on the row:
 * Note with Notes_imges for a note, or Question, the four options, Answer, Question_imgs and
 * Explaination for a question. The byte-array accessors store and hand back the same array
 * reference, so a caller that changes the array also changes the model.
 */
package com.jalbezo.recipesln.extra_study;

/**
 * One extra_study row: a note when Note is set, a question with four options when Question is set.
 */
public class Extra_Content_Model {
    /**
     * Id is kept as a String, so callers compare and pass it as text.
     */
    private String Id;
    private String Note;
    private byte[] Notes_imges;
    private String Question;
    private String Option1;
    private String Option2;
    private String Option3;
    private String Option4;
    private String Answer;
    private byte[] Question_imgs;
    private String Explaination;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public byte[] getNotes_imges() {
        return Notes_imges;
    }

    public void setNotes_imges(byte[] notes_imges) {
        Notes_imges = notes_imges;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String option1) {
        Option1 = option1;
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String option2) {
        Option2 = option2;
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String option3) {
        Option3 = option3;
    }

    public String getOption4() {
        return Option4;
    }

    public void setOption4(String option4) {
        Option4 = option4;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public byte[] getQuestion_imgs() {
        return Question_imgs;
    }

    public void setQuestion_imgs(byte[] question_imgs) {
        Question_imgs = question_imgs;
    }

    public String getExplaination() {
        return Explaination;
    }

    public void setExplaination(String explaination) {
        Explaination = explaination;
    }
}
