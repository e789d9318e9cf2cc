/*
 * Holds an exam timetable as three levels of read-only values: a group with a title and entries,
 * each entry with a title and notes, and each note with its text. Lists are kept as passed in, so
 * later changes to them show through the getters.
 */
package com.pridevio.cmrcollege;

import java.util.ArrayList;

/** One collapsible group of the exam timetable: a title and its exam rows. */
public class ExamTimetableGroup {
    private final String title;
    private final ArrayList<ExamEntry> entries;

    public ExamTimetableGroup(String title, ArrayList<ExamEntry> entries) {
        this.title = title;
        this.entries = entries;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ExamEntry> getEntries() {
        return entries;
    }

    /**
     * One exam row inside a group, with its own title and the notes listed under it.
     */
    public static class ExamEntry {
        private final String title;
        private final ArrayList<ExamNote> notes;

        public ExamEntry(String title, ArrayList<ExamNote> notes) {
            this.title = title;
            this.notes = notes;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<ExamNote> getNotes() {
            return notes;
        }

        public static class ExamNote {
            private final String text;

            public ExamNote(String text, String detail) {
                this.text = text;
            }

            public String getText() {
                return text;
            }
        }
    }
}
