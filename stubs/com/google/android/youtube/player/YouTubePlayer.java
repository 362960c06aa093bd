// Stand-in for the YouTube Android Player API's YouTubePlayer (the player handed to the listener)
// and its OnInitializedListener.
package com.google.android.youtube.player;

public class YouTubePlayer {
    /** The embedded player the calls go to. */
    public final j5.e_2 b;

    public YouTubePlayer(YouTubePlayerView view) {
        b = new j5.e_2(view);
    }

    /** The app's overrides take only what it uses: no provider and no failure result. */
    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure();
    }
}
