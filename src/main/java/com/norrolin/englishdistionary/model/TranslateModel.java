/*
 * One translation: an id, the input text, its output and the language as a string. The fields are
 * plain and are set and read through accessors with no checks.
 */
package com.norrolin.englishdistionary.model;

public class TranslateModel {
    int id;
    String input;
    String output;
    String language;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
