/*
 * First-run intro screen: a ViewPager holding one IntroFragment slide per SLIDE_COLORS entry, with
 * Next and Skip buttons. The page change listener turns Next into Done on the last slide. From
 * there, Next leaves through launchLoginScreen, just as Skip does. That method saves the layout
 * choice from Utils.isGridLayout, marks the first launch as done and replaces this screen with the
 * login screen.
 */
package in.qualenex.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.R;
import in.qualenex.login.LoginActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * First-run intro: four IntroFragment slides, the last one offering the list or grid product
 * layout. Done (or Skip) stores the choice, ends the first launch and opens the login screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    /**
     * Its length sets the number of slides and the last index, so adding a color adds a slide and
     * moves Done onto it.
     */
    private static final int[] SLIDE_COLORS = {R.color.slide1, R.color.slide2, R.color.slide3, R.color.slide4};

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.next_button)
    Button nextButton;

    @BindView(R.id.skip_button)
    Button skipButton;

    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        preference = new AppPreference(this);

        viewPager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager()));
        viewPager.setPageTransformer(false, new IntroPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: with four colors, position 3 shows Done and positions 0 to 2 show Next.
                nextButton.setText(position == SLIDE_COLORS.length - 1 ? R.string.done : R.string.next);
            }
        });
    }

    @OnClick({R.id.next_button, R.id.skip_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                // Below the last index, Next moves one slide forward with animation. On the last
                // slide it ends the intro.
                if (viewPager.getCurrentItem() < SLIDE_COLORS.length - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    launchLoginScreen();
                }
                break;
            case R.id.skip_button:
                launchLoginScreen();
                break;
            default:
                break;
        }
    }

    private void launchLoginScreen() {
        preference.setIsGridLayout(Utils.isGridLayout);
        // Both preferences are written before the login screen starts. finish() then removes the
        // intro, so Back does not return to it.
        preference.setFirstTimeLaunch(false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private class IntroPagerAdapter extends FragmentStatePagerAdapter {

        IntroPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each slide receives its resolved color value and its position.
            return IntroFragment.newInstance(ContextCompat.getColor(WelcomeActivity.this, SLIDE_COLORS[position]), position);
        }

        @Override
        public int getCount() {
            return SLIDE_COLORS.length;
        }
    }
}
