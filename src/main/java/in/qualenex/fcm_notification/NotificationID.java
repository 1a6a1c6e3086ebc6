package in.qualenex.fcm_notification;

import java.util.concurrent.atomic.AtomicInteger;

/* Gives every posted notification its own id, so a new one does not replace the last */
public class NotificationID {

    private static final AtomicInteger id = new AtomicInteger(0);

    public static int getID() {
        return id.incrementAndGet();
    }
}
