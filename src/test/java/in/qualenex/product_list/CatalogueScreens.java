package in.qualenex.product_list;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** What the catalogue tests do on a screen: lay it out, scroll it and read its product rows. */
public final class CatalogueScreens {
    private CatalogueScreens() {
    }

    /** Starts the shop server and Picasso's provider, which gives Picasso its context. */
    public static void start() {
        TestShop.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "in.qualenex.com.squareup.picasso");
    }

    /** Lays the window out as a 480x800 frame would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The product names of a list's rows as its adapter shows them (null for the loading row),
     * read without scrolling, so no further page is asked for.
     */
    @SuppressWarnings("unchecked")
    public static List<String> names(Activity activity, RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.product_name_textview);
            names.add(null == name ? null : name.getText().toString());
        }
        return names;
    }

    /** Scrolls a paging list to its end again and again until a scroll brings no more rows. */
    public static void scrollToEnd(Activity activity, RecyclerView list) {
        for (int i = 0; i < 20; i++) {
            int before = list.getAdapter().getItemCount();
            list.scrollToPosition(before - 1);
            layout(activity);
            TestShop.await(() -> !loadingRowShown(list) && !shown(activity, R.id.loader_layout));
            if (list.getAdapter().getItemCount() == before) {
                return;
            }
        }
    }

    private static boolean loadingRowShown(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        return count > 0 && list.getAdapter().getItemViewType(count - 1) == 2;
    }
}
