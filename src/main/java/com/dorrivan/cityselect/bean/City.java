package com.dorrivan.cityselect.bean;

/**
 * One city of the picker: id, display name, pinyin (for sorting, letters and search) and the
 * hot flag.
 */
public class City {

    public int id;
    public String name;
    public String pinyin;
    public boolean hot;

    public City(int id, String name, String pinyin, boolean hot) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.hot = hot;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
