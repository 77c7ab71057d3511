package com.dorvatia.rootmasterpro.process;

import android.graphics.drawable.Drawable;

/**
 * One row of the process list, holding display fields plus its listener and timestamp.
 */
public class ProcessInfo {
    private int position;
    private boolean visible;
    private String name;
    private String description;
    private double weight;
    private Drawable icon;
    private boolean enabled;
    private int priority;
    private int count;

    private com.e.a.a.h.a_2 listener;

    private Long timestamp;
    /**
     * Only field with a default; setSelected is its only setter.
     */
    private boolean selected=false;

    public com.e.a.a.h.a_2 getListener(){
        return listener;
    }
    /**
     * Auto-unboxing: a null Boolean here throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Boxed getters return new wrappers of primitive fields, so they are never null.
     */
    public Boolean getVisible() {
        return visible;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Integer getPosition() {
        return position;
    }

    public double getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Boxed arguments are unboxed into primitive fields: null for weight, enabled, position,
     * count, priority or visible throws NullPointerException. timestamp stays boxed and may be
     * null.
     */
    public ProcessInfo(String name, String description, Double weight, Drawable icon, Boolean enabled, Integer position, Integer count, Integer priority, Boolean visible, com.e.a.a.h.a_2 listener, Long timestamp) {
        //  name of this process
        this.name = name;
        //  description of this process
        this.description = description;
        //  weight of this process
        this.weight = weight;
        //  what is the icon used to represent this process
        this.icon = icon;
        this.enabled = enabled;
        this.position = position;
        this.count = count;
        this.priority = priority;
        this.visible = visible;
        this.listener = listener;
        this.timestamp = timestamp;
    }
}
