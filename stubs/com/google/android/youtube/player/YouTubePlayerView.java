// Stand-in for the YouTube Android Player API's YouTubePlayerView: plays nothing; it initialises at
// once and shows the id of the cued video as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout {
    /** The id of the cued video, or null. */
    public String cuedVideoId;
    private final TextView label;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        // White, as the player screen is black.
        label.setTextColor(Color.WHITE);
        addView(label);
    }

    /** Cues a video: the view shows its id. */
    public void cue(String videoId) {
        cuedVideoId = videoId;
        label.setText(videoId);
    }

    /** Hands the listener a player for this view, not restored. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The listener is told of success at once, and developerKey is never used. The Player API
        // first connects to the YouTube service and can report failure through
        // onInitializationFailure.
        listener.onInitializationSuccess(new YouTubePlayer(this), false);
    }
}
