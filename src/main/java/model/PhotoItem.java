/*
 * Plain mutable holder with no checks; unset fields keep Java defaults.
 */
package model;

/**
 * One list entry: a saved file (path, name) or an effect (imageResId, name).
 */
public final class PhotoItem {
    public String path;
    public String name;
    public int imageResId;
}
