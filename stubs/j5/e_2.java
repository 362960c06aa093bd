// Stand-in for the YouTube Android Player API's embedded player (shrunk name j5.e_2): cues videos
// on its view.
package j5;

import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayerView;

public class e_2 {
    private final YouTubePlayerView view;

    public e_2(YouTubePlayerView view) {
        this.view = view;
    }

    public void cueVideo(String videoId) throws RemoteException {
        view.cue(videoId);
    }
}
