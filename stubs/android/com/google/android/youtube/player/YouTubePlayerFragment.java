// Stand-in for the YouTube Android Player API's YouTubePlayerFragment (video player, not served by any registry): a black panel naming the video it was given, with no playback.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private final Player player = new Player();
    private TextView screen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setMinHeight((int) (180 * inflater.getContext().getResources().getDisplayMetrics().density));
        showVideo();
        return screen;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screen = null;
    }

    /** Answers on the main thread: success with this fragment's player, or failure when the key is empty. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // Only a blank key fails here. The key is never checked with YouTube, and a player is
        // handed out even without the YouTube app, whereas the real fragment can fail for those
        // reasons.
        final boolean validKey = developerKey != null && !developerKey.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (validKey) {
                    listener.onInitializationSuccess(YouTubePlayerFragment.this, player, false);
                } else {
                    listener.onInitializationFailure(YouTubePlayerFragment.this, YouTubeInitializationResult.INVALID_KEY);
                }
            }
        });
    }

    public Player getPlayer() {
        return player;
    }

    private void showVideo() {
        if (screen != null) {
            String videoId = player.getVideoId();
            screen.setText(videoId == null ? "" : (player.isPlaying() ? "Playing " : "Cued ") + videoId);
        }
    }

    /** Records what it is asked to show and names the video on the fragment's panel. */
    public class Player implements YouTubePlayer {

        private String videoId;
        private boolean playing;
        private boolean fullscreen;
        private boolean showFullscreenButton = true;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            playing = false;
            showVideo();
        }

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            // This only marks the video as playing and names it on the panel. Nothing is fetched
            // or played, whereas YouTubePlayer starts playback.
            playing = true;
            showVideo();
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            // The value is only stored, and the panel's layout does not change.
            this.fullscreen = fullscreen;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isPlaying() {
            return playing;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }

        public boolean isFullscreenButtonShown() {
            return showFullscreenButton;
        }
    }
}
