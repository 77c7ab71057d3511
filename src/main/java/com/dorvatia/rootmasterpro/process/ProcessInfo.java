package com.dorvatia.rootmasterpro.process;

import android.graphics.drawable.Drawable;

/**
 * One row of the process list, holding display fields plus its ad and timestamp.
 */
public class ProcessInfo {
    private int importance;
    private boolean boosted;
    private String name;
    private String label;
    private double megabytes;
    private Drawable icon;
    private boolean system;
    private int pid;
    private int status;

    private com.e.a.a.h.a_2 ad;

    private Long timestamp;
    /**
     * Only field with a default; setSelected is its only setter.
     */
    private boolean selected=false;

    public com.e.a.a.h.a_2 getAd(){
        return ad;
    }
    /**
     * Auto-unboxing: a null Boolean here throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Boxed getters return new wrappers of primitive fields, so they are never null.
     */
    public Boolean getBoosted() {
        return boosted;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Integer getImportance() {
        return importance;
    }

    public double getMegabytes() {
        return megabytes;
    }

    public String getName() {
        return name;
    }

    public Integer getPid() {
        return pid;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getSelected() {
        return selected;
    }

    public boolean isSystem() {
        return system;
    }

    /**
     * Boxed arguments are unboxed into primitive fields: null for megabytes, system, importance,
     * status, pid or boosted throws NullPointerException. timestamp stays boxed and may be
     * null.
     */
    public ProcessInfo(String name, String label, Double megabytes, Drawable icon, Boolean system, Integer importance, Integer status, Integer pid, Boolean boosted, com.e.a.a.h.a_2 ad, Long timestamp) {
        //  name of this process
        this.name = name;
        //  label of this process
        this.label = label;
        //  memory or size of this process in MB
        this.megabytes = megabytes;
        //  what is the icon used to represent this process
        this.icon = icon;
        this.system = system;
        this.importance = importance;
        this.status = status;
        this.pid = pid;
        this.boosted = boosted;
        this.ad = ad;
        this.timestamp = timestamp;
    }
}
