// Stand-in for the YouTube Android Player API's player (shrunk name j2.k_2).
package j2;

import com.google.android.youtube.player.YouTubePlayerView;

public class k_2 {
    /** The embedded player the calls go to. */
    public final j5.e_2 b;

    public k_2(YouTubePlayerView view) {
        b = new j5.e_2(view);
    }
}
