/*
 * One area entry with getters for id and name and setters for all three fields; fistChar has no
 * getter, so it is read only through its public field.
 */
package com.dorrivan.lws.model;

/**
 * A province or city of the agent area picker.
 */
public class AreasCityModel {

    public String fistChar;
    public int id;
    public String name;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setFistChar(String fistChar) {
        this.fistChar = fistChar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
