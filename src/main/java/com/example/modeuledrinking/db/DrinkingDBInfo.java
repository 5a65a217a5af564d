package com.example.modeuledrinking.db;

import org.litepal.crud.LitePalSupport;

/**
 * One drink: its type's icon and name, the amount in ml as text, the time and the day it was
 * saved.
 */
public class DrinkingDBInfo extends LitePalSupport {
    private long id;
    private int imageId;
    private String name;
    private String waterYield;
    private String time;
    private String date;

    public void setId(long id) {
        this.id = id;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWaterYield() {
        return waterYield;
    }

    public void setWaterYield(String waterYield) {
        this.waterYield = waterYield;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
