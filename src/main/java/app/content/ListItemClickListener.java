package app.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import it.syberel.centriestetici.MainActivity;
import it.syberel.centriestetici.SectionItemDettaglio;
import it.syberel.centriestetici.WebActivity;
import it.syberel.sestosenso.R;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final Context context;
    public final ItemListFragment owner;

    public ListItemClickListener(ItemListFragment owner, FragmentActivity context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // Rows the owner's adapter reports as disabled are ignored; ItemListFragment sets the
        // adapter before it attaches this listener.
        if (!owner.adapter.isEnabled(position)) {
            return;
        }
        else {
            ListRow item = (ListRow) a.getItemAtPosition(position);
            // Rows of any other ListRow type do nothing.
            if (item instanceof ContentItem) {
                ContentItem entry = (ContentItem) a.getItemAtPosition(position);
                Intent detail = null;
                if (entry.subItems != null && entry.subItems.size() > 0) {
                    if (entry.subItems.size() == 1) {
                        SectionItem details = entry.subItems.get(0);

                        // This writes into the shared SectionItem, so the subtitle stays as its
                        // image address afterwards, also on the detail screen.
                        if (details.imageUrl == null || details.imageUrl.trim().equals("")) {
                            details.imageUrl = entry.subtitle;
                        }
                        // A 'http' prefix also covers 'https'; the trimmed address goes to
                        // WebActivity as newUrl, and the intent starts at the end.
                        if (details.description != null && (details.description.startsWith("http") || details.description.startsWith("www"))) {
                            detail = new Intent(context, WebActivity.class);
                            detail.putExtra("newUrl", details.description.trim());
                        } else if (details.description != null && details.description.startsWith("tel://")) {
                            String[] firstdetails = details.description.trim().split("://");
                            if (owner.getResources().getBoolean(R.bool.isTablet)) {
                                AppUtility.showAlert(context, context.getString(R.string.Phone), firstdetails[1].trim(), false);
                            } else {
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                dialIntent.setData(Uri.parse("tel:" + firstdetails[1].trim()));
                                try {
                                    owner.startActivity(dialIntent);
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        } else if (details.description != null && details.description.startsWith("app:")) {
                            // Split on ':': 'app:home' gives two parts and pushes section 'home';
                            // 'app:home:3' gives three and pushes it with index 3. Any parts after
                            // the third are ignored, and the index is not trimmed, so
                            // Integer.valueOf needs digits only.
                            String[] linkedDetail = details.description.trim().split(":");
                            if (linkedDetail.length == 2) { // link to subsection: app:XXXX
                                Navigation.pushSection(linkedDetail[1].trim());
                            } else { // link to index subsection: app:XXXX:XX
                                Navigation.pushSectionWithIndex(linkedDetail[1].trim(), Integer.valueOf(linkedDetail[2]));
                            }
                            // After the section change MainActivity is started to show it.
                            detail = new Intent(context, MainActivity.class);
                        } else if (details.description != null && details.description.startsWith("openinstore:")) {
                            String[] linkedDetail = details.description.trim().split("openinstore:");
                            try {
                                // As in DetailFragment.openItemLink: the store app first, and the
                                // store's web page when no app takes the market: uri.
                                owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + linkedDetail[1])));
                            } catch (ActivityNotFoundException anfe) {
                                owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + linkedDetail[1])));
                            }
                            return;
                        } else if (details.description != null && details.description.startsWith("openinbrowser:")) {
                            String[] linkedDetail = details.description.trim().split("openinbrowser:");
                            owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedDetail[1])));
                            return;
                        } else {
                            // The sub-item goes to the detail screen as the 'SectionItem' extra.
                            detail = new Intent(context, SectionItemDettaglio.class);
                            detail.putExtra("SectionItem", details);
                        }
                        // Only the web, app: and default branches reach this, the three that set
                        // detail.
                        owner.startActivity(detail);
                    }
                }
            }
        }
    }
}
