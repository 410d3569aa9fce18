/*
 * Holds one chapter row as plain strings: name, attempt, subject, chapter_id and image. The
 * adapters read attempt as "0", "1" or "2" to choose the icon and to decide whether a chapter
 * opens. toString, used in log output, leaves out image.
 */
package com.jalbezo.recipesln.subject_chapters;

public class Chapter_Model {

    private String name;
    private String attempt;
    private String subject;
    private String chapter_id;


    @Override
    public String toString() {
        return "Chapter_Model{" +
                "name='" + name + '\'' +
                ", attempt='" + attempt + '\'' +
                ", subject='" + subject + '\'' +
                ", chapter_id='" + chapter_id + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


}
