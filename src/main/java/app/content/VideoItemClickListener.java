/*
 * Opens a video for a tapped row of the fragment's list. The row position indexes the fragment's
 * groups, and the shown session is chosen the way the fragment chose it. When more than one code
 * exists, a group holding several sessions opens VideoActivity with that session's id, code and
 * the sort flag. Every other case opens YoutubeActivity.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import it.syberel.centriestetici.VideoActivity;
import it.syberel.centriestetici.YoutubeActivity;

import java.util.ArrayList;
import java.util.List;

public final class VideoItemClickListener implements AdapterView.OnItemClickListener {

    public final AltroFragment fragment;
    public final List groupIds;
    public final Context context;

    public VideoItemClickListener(AltroFragment fragment, ArrayList groupIds, Context context) {
        this.fragment = fragment;
        this.groupIds = groupIds;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.adapter.isEnabled(position)) {
            RankedItem group = fragment.groups.get(position);
            Session sess = group.children.get(fragment.ascending ? 0 : group.children.size() - 1);
            if (group.children.size() > 1 && groupIds.size() > 1) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("codMen", sess.id);
                intent.putExtra("codGal", sess.dayOfWeek);
                intent.putExtra("ordAsc", fragment.ascending);
                fragment.startActivity(intent);
            } else {
                // Everything after the first 17 characters of room becomes the video id; a room
                // shorter than 17 characters throws StringIndexOutOfBoundsException.
                String vID = sess.room.substring(17);
                Intent intent = new Intent(context, YoutubeActivity.class);
                intent.putExtra("videoId", vID);
                fragment.startActivity(intent);
            }
        }
    }

}
