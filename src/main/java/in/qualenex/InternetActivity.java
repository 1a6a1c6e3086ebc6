package in.qualenex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.home.MainActivity;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shown over a screen that found the device offline (or whose request timed out, with the reason
 * in ERROR_MESSAGE). Retry closes it once a network is back, so the screen underneath resumes and
 * loads again; a screen that started it for a result gets RESULT_OK, and home (FROM_HOME) gets
 * FROM_INTERNET, on which it reloads.
 */
public class InternetActivity extends AppCompatActivity {

    @BindView(R.id.message_textview)
    TextView messageTextView;

    @BindView(R.id.retry_button)
    Button retryButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        ButterKnife.bind(this);
        String errorMessage = getIntent().getStringExtra("ERROR_MESSAGE");
        if (errorMessage != null) {
            messageTextView.setText(errorMessage);
        }
    }

    @OnClick(R.id.retry_button)
    public void onClick(View view) {
        if (NetworkManager.isConnected(this)) {
            setResult(RESULT_OK);
            if (getIntent().getBooleanExtra("FROM_HOME", false)) {
                startActivity(new Intent(this, MainActivity.class).putExtra("FROM_INTERNET", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            finish();
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
