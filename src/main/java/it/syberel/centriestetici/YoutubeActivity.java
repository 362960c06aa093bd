package it.syberel.centriestetici;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import app.content.Navigation;
import it.syberel.sestosenso.R;

/**
 * The activity that plays a specific YouTube video. It is initialized with a particular
 * video ID to play.
 */
public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @Override
    public final void onInitializationSuccess(YouTubePlayer player, boolean restored) {
        // With no player there is nothing to load, so the callback does nothing.
        if(player == null) {
            return;
        }

        // Pass the video only if this is a fresh activity and not restored from a previous state.
        if (!restored) {
            // The video ID comes from the "videoId" extra and is passed on as is, even when it is
            // absent.
            String videoId = getIntent().getStringExtra("videoId");
            try {
                ((j5.e_2) player.b).cueVideo(videoId);
            } catch (RemoteException e) {
                // Rethrows the RemoteException wrapped in j5.j_2 so a failed hand-off is not
                // silent.
                throw new j5.j_2(e);
            }
        }
    }

    @Override
    public final void onInitializationFailure() {
        // Only a toast is shown; the activity stays open on an empty screen.
        Toast.makeText(this, "Failed to initialize.", 1).show();
    }

    /**
     * Show the video in full screen mode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.youtube_activity);
        YouTubePlayerView player = (YouTubePlayerView) this.findViewById(R.id.youtube_player_view);
        // The developer key is read from Navigation.sectionTitle and checked by e2.a_2.j before
        // the player is set up.
        String developerKey = Navigation.sectionTitle;
        e2.a_2.j("Developer key cannot be null or empty", developerKey);
        // Passes this activity as the OnInitializedListener, so onInitializationSuccess or
        // onInitializationFailure runs once setup finishes.
        player.initialize(developerKey, this);
    }

}
