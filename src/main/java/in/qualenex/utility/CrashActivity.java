/*
 * Screen offering a restart after a crash. It inflates its layout, binds the title and back views
 * and the restart button through ButterKnife, shows the app name, and hides the back arrow.
 * Pressing restart opens MainActivity and finishes this activity.
 */
package in.qualenex.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.R;
import in.qualenex.home.MainActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Activity offering a restart of the app after a crash
 */

public class CrashActivity extends AppCompatActivity{
    @BindView(R.id.title_textview)
    TextView appTitle;
    @BindView(R.id.back_imageview)
    ImageView backImg;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation for this activity goes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);

        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated and fails if they are missing.
        ButterKnife.bind(this);
        appTitle.setText(R.string.app_name);
        backImg.setVisibility(View.GONE);
    }

    /**
     * The annotation ties this handler to restartBtn, and the id check keeps restart logic limited
     * to that button.
     */
    @OnClick(R.id.restartBtn)
    public void onClick(View view) {
        if(view.getId() == R.id.restartBtn){
            Intent intent = new Intent(CrashActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the crash screen from the back stack, so Back from MainActivity
            // does not return here.
            finish();
        }
    }
}
