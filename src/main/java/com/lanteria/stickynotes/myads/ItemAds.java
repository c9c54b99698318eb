package com.lanteria.stickynotes.myads;

/**
 * One app of the more-apps list, as read with Gson.
 */
public class ItemAds {
    /**
     * Gson fills fields by name, so these must match the JSON keys pkg and name.
     */
    private String pkg;
    private String name;

    public String getPkg() {
        return pkg;
    }

    public String getName() {
        return name;
    }
}
