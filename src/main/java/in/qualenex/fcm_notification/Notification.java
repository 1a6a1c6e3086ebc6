/*
 * Holds one stored notification row as plain strings, set once through the constructor and read
 * through getters, with no setters.
 */
package in.qualenex.fcm_notification;

/* Notification Model class */
public class Notification {

    /**
     * isRead holds the flag the service writes as "0" on insert; screenType holds the tag such as
     * "ORDER=42"; rowId identifies the stored row.
     */
    private String title, message, image, type, isRead, notificationTime, screenType, rowId;

    public String getRowId() {
        return rowId;
    }

    public Notification(String title, String message, String image, String type,
                        String isRead, String notificationTime, String screenType, String rowId) {
        this.title = title;
        this.message = message;
        this.image = image;
        this.type = type;
        this.isRead = isRead;
        this.notificationTime = notificationTime;
        this.screenType = screenType;
        this.rowId = rowId;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getIsRead() {
        return isRead;
    }
}
