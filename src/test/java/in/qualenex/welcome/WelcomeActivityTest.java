package in.qualenex.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.login.LoginActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Lets the pager's scroll animation run to its last frame. */
    private static void settle(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
    }

    // Four slides; on the last one the user picks the grid; Done stores it and opens login.
    @Test
    public void slidesEndOnLoginWithTheChosenLayout() {
        Utils.isGridLayout = false;
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Button next = activity.findViewById(R.id.next_button);
        TestShop.click(next);
        settle(pager);
        TestShop.click(next);
        settle(pager);
        assertEquals(2, pager.getCurrentItem());

        // The user starts swiping to the last slide and lets go: from then on its list and grid
        // images answer taps. Next moves there.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.3f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        pager.endFakeDrag();
        settle(pager);
        assertEquals(2, pager.getCurrentItem());
        TestShop.click(next);
        settle(pager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.done), next.getText().toString());
        TestShop.click(pager.findViewWithTag(3).findViewById(R.id.grid_imageview));

        TestShop.click(next);
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        assertTrue(preference.isGridLayout());
        assertFalse(preference.isFirstTimeLaunch());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Utils.isGridLayout = false;
    }
}
