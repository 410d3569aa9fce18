package com.jalbezo.recipesln.bookmarked;

/**
 * One bookmark heading: the heading text, the id of the bookmarked note or question, and its type.
 */
public class Bookmarked_note_model {
    private String Note_head;
    /**
     * Kept as text to match the string ids passed as note_id extras, such as "1".
     */
    private String Note_id;
    private String Type;

    public String getNote_head() {
        return Note_head;
    }

    public void setNote_head(String note_head) {
        Note_head = note_head;
    }

    public String getNote_id() {
        return Note_id;
    }

    public void setNote_id(String note_id) {
        Note_id = note_id;
    }

    public void setType(String type) {
        Type = type;
    }
}
