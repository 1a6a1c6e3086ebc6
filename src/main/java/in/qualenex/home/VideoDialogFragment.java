/*
 * Shows a dialog containing a YouTube player that plays one fixed video, plus a cancel button that
 * dismisses it. onCreateDialog removes the title and makes the window background transparent.
 * onCreateView inflates the layout and starts player initialization with the API key from
 * resources. The player callbacks then store the player or clear it.
 */
package in.qualenex.home;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import in.qualenex.R;

public class VideoDialogFragment extends DialogFragment implements YouTubePlayer.OnInitializedListener {


    private YouTubePlayer mPlayer;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_video, container, false);
            // The player fragment is looked up by id through getFragmentManager(), not the child
            // fragment manager. If no fragment is found, the initialize call below throws and
            // control goes to the catch.
            YouTubePlayerFragment mPlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_player_fragment);
            Button button = (Button) view.findViewById(R.id.cancel_button);
            // Initialization is asynchronous. The result arrives later in onInitializationSuccess
            // or onInitializationFailure on this object.
            mPlayerFragment.initialize(getString(R.string.google_api_key), VideoDialogFragment.this);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoDialogFragment.this.dismiss();
                }
            });
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a transparent background, only the inflated layout's own drawing shows, not the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        mPlayer = youTubePlayer;
        // Fullscreen is turned off and its button hidden, so the video stays inside the dialog.
        mPlayer.setFullscreen(false);
        mPlayer.setShowFullscreenButton(false);
        // cueVideo prepares the video without playing it. loadVideo with the same id then loads it
        // again and starts playback, so the video plays at once.
        youTubePlayer.cueVideo("QIhkHkAvvVA");
        mPlayer.loadVideo("QIhkHkAvvVA");
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // mPlayer is left null when initialization fails.
        mPlayer = null;
    }
}
