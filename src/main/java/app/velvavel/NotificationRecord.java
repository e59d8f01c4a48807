/*
 * Plain holder with public mutable fields; id matches the News primary key that deleteNotification
 * deletes by.
 */
package app.velvavel;

/**
 * A stored notification, as the notification list reads it from the News table.
 */
public final class NotificationRecord {

    public int id;
    public String title;
    public String body;
    public String link;
    public String image;
    public String date;
}
