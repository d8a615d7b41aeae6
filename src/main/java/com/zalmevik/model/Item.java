/*
 * Holds one grid entry's values, set one by one through setters; only the icon and name can be
 * read back, and ListAdapter reads them to fill each cell.
 */
package com.zalmevik.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of a choice grid: its 1-based id, icon, name and image style.
 */
public class Item {
    private int id;
    private Drawable icon;
    private String name;
    private ImageStyle imageStyle;

    public void setId(int id) {
        this.id = id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageStyle(ImageStyle imageStyle) {
        this.imageStyle = imageStyle;
    }
}
