/*
 * Holds a topic's id, name and attempt marker, which Topic_List reads; subject and chapter can
 * only be set, since they have no getters. Attempt is null until set, and only "1" counts as open.
 */
package com.jalbezo.recipesln.topic_list;

/**
 * One topic of a chapter; attempt is "1" once the topic is open.
 */
public class Topic_model {
    private String Id;
    private String Name;
    private String Subject;
    private String Chapter;
    private String Attempt;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setChapter(String chapter) {
        Chapter = chapter;
    }

    public String getAttempt() {
        return Attempt;
    }

    public void setAttempt(String attempt) {
        Attempt = attempt;
    }
}
