/*
 * Holds one note's text, its number and location (subject, chapter, topic), an attempt marker and
 * an image, each read or assigned as is through its accessors. Unlike Question_model, Attempt has
 * no default and is null until set. The image array is serialized with the note, so it adds to any
 * intent extra carrying the list.
 */
package com.jalbezo.recipesln.notes;

import java.io.Serializable;

/**
 * One note of a topic. Serializable because note lists travel as intent extras.
 */
public class Notes_Model implements Serializable {
    private String Note;
    private String Number;
    private String Subject;
    private String Chapter;
    private String Topic;
    private String Attempt;
    private byte[] Image;

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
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

    public String getAttempt() {
        return Attempt;
    }

    public void setAttempt(String attempt) {
        Attempt = attempt;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }
}
