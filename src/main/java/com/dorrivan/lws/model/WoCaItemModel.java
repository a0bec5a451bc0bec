/*
 * A category tree node: child nests more WoCaItemModel items, and each level carries its id, name,
 * image, price, units and reminder texts. SkillFragment reads getId and getName on tap and passes
 * the id to loadWoCaSubItems on long press. Setters exist only for child, id, image and name, so
 * an item built by hand leaves the rest null or 0.
 */
package com.dorrivan.lws.model;

import java.util.List;

/**
 * A work category or work type, with its children, price, unit and reminders.
 */
public class WoCaItemModel {

    /**
     * Sub-items of this node; null when none were given. getChild returns this same list, so
     * changes through it change the node.
     */
    public List<WoCaItemModel> child;
    /**
     * The id is a string here, unlike the int ids of SkillItemModel, so callers pass it on as
     * text.
     */
    public String id;
    public String image;
    public String name;
    public String remindUser;
    public String remindWork;
    public String skillInfo;
    /**
     * A double that reads 0.0 when absent, so a missing price looks the same as a zero price.
     */
    public double startPrice;
    public int typeMatch;
    public String unit;
    public String unitWork;

    public List<WoCaItemModel> getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getRemindUser() {
        return remindUser;
    }

    public String getRemindWork() {
        return remindWork;
    }

    public String getSkillInfo() {
        return skillInfo;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public int getTypeMatch() {
        return typeMatch;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitWork() {
        return unitWork;
    }

    /**
     * Replaces the whole child list with the given one rather than copying or merging it.
     */
    public void setChild(List<WoCaItemModel> child) {
        this.child = child;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
