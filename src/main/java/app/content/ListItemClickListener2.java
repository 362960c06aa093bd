/*
 * Opens the center item tapped in ListFragment, choosing the target by its link: links starting
 * with http or www open WebActivity, "app:" links push a section and open MainActivity, and any
 * other link, or none, opens MiniappActivity with the item itself.
 */
package app.content;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import it.syberel.centriestetici.MainActivity;
import it.syberel.centriestetici.MiniappActivity;
import it.syberel.centriestetici.WebActivity;

public final class ListItemClickListener2 implements AdapterView.OnItemClickListener {

    public final ListFragment owner;

    public ListItemClickListener2(ListFragment lista) {
        owner = lista;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both checks must pass: the adapter must report the position enabled and the row must be
        // a CenterItem, so other rows do nothing.
        if (owner.adapter.isEnabled(position) &&
                (parent.getItemAtPosition(position) instanceof CenterItem)) {
            final CenterItem item = (CenterItem) parent.getItemAtPosition(position);

            Intent intent;
            if (item.link != null &&
                    (item.link.startsWith("http") || item.link.startsWith("www"))) {
                intent = new Intent(owner.getActivity(), WebActivity.class);
                intent.putExtra("newUrl", item.link.trim());
            } else if (item.link != null && item.link.startsWith("app:")) {
                // Example: "app:news" splits into two tokens and pushes "news"; "app:news:2"
                // splits into three and pushes "news" at index 2. A non-numeric third token makes
                // Integer.valueOf throw NumberFormatException.
                final String[] tokens = item.link.trim().split(":");
                if (tokens.length == 2) {
                    Navigation.pushSection(tokens[1].trim());
                } else {
                    Navigation.pushSectionWithIndex(tokens[1].trim(), Integer.valueOf(tokens[2]));
                }
                // MainActivity is started here and the method returns, so the shared startActivity
                // below does not run a second time.
                intent = new Intent(owner.getActivity(), MainActivity.class);
                owner.startActivity(intent);
                return;
            } else {
                intent = new Intent(owner.getActivity(), MiniappActivity.class);
                intent.putExtra("MiniappItem", item);
            }
            owner.startActivity(intent);
        }
    }
}
