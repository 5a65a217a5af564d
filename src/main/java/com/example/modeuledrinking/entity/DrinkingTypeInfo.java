/*
 * Plain holder for a drink type in the picker list: id, display name, image resource id, and the
 * check flag that marks it as selected.
 */
package com.example.modeuledrinking.entity;

/**
 * A drink type to pick: its name, icon and whether it is checked.
 */
public class DrinkingTypeInfo {
    private int id;
    private String name;
    /**
     * Drawable resource id of the icon.
     */
    private int image;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
