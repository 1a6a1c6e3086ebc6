/*
 * Turns a list of Notification records into inbox rows. onCreateViewHolder inflates the row
 * layout, ViewHolder caches its four views, and onBindViewHolder fills them from the record at
 * that position. The list is held by reference, so the caller changes it and notifies the adapter.
 * A row tap hands the record's screen type back to the hosting activity.
 */
package in.qualenex.fcm_notification;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.R;

import java.util.ArrayList;

/**
 * Rows of the notification inbox: title (bold while unread), message, picture and time received.
 * A tap reopens the push's screen through the hosting NotificationActivity.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * This is also the host activity: a row tap casts it to NotificationActivity, so the adapter
     * must be created with that activity.
     */
    private Context context;
    private ArrayList<Notification> notifications;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters but the row is not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Notification notification = notifications.get(position);
        // Title and message are shown from their markup, as the notification shows them.
        holder.titleTextView.setText(html(notification.getTitle()));
        // Only the exact string "0" counts as unread and gets a bold title; any other value, null
        // included, shows normal.
        holder.titleTextView.setTypeface(null, "0".equals(notification.getIsRead()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.messageTextView.setText(html(notification.getMessage()));
        holder.timeTextView.setText(notification.getNotificationTime());
        // Text-only pushes are stored with an empty image.
        if (notification.getImage() == null || notification.getImage().isEmpty()) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled; a holder reused
            // from a text-only push would otherwise keep its picture hidden.
            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.get().load(notification.getImage()).placeholder(R.drawable.ic_placeholder).into(holder.imageView);
        }
        // A new listener is set on every bind, so a tap uses this position's notification and not
        // the one the recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NotificationActivity) context).openScreen(notification.getScreenType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    // A picture push may be stored with no title.
    private static CharSequence html(String text) {
        // Null passes through unchanged, and setText(null) then shows an empty line.
        return null == text ? null : Html.fromHtml(text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView messageTextView;
        private TextView timeTextView;
        private ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_textview);
            messageTextView = itemView.findViewById(R.id.message_textview);
            timeTextView = itemView.findViewById(R.id.time_textview);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
