// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (video player, not served by any registry): why a player could not be set up.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    /** initialize was given no developer key. */
    INVALID_KEY
}
