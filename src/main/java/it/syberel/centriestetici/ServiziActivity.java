/*
 * Lists the ContentItems of the current section whose sectionId equals the "codMen" extra through
 * SpaAdapter, keeping their source order unless the last matching item asks for descending order.
 * A tap acts only on an enabled ContentItem with exactly one sub-item. That sub-item's description
 * is read as a link and dispatched by prefix to the web view, the dialer, another section in
 * MainActivity, the app store or an external browser. Any other description opens the sub-item in
 * SectionItemDettaglio.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;

import app.content.AppUtility;
import app.content.ContentItem;
import app.content.ListEntry;
import app.content.Navigation;
import app.content.SectionItem;

public class ServiziActivity extends AppCompatActivity {

    public SpaAdapter adapter;
    /**
     * Holds the filtered items; items below is the same content widened to ListEntry for the
     * adapter.
     */
    public ArrayList<ContentItem> sections = new ArrayList<>();
    public ArrayList<ListEntry> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.altro_activity);
        // Defaults to -1 when the extra is absent, and then only items whose sectionId is -1
        // match.
        int cod = getIntent().getIntExtra("codMen", -1);
        boolean ordAsc = true;
        for (ContentItem item : Navigation.currentSection.contentItems) {
            if (item.sectionId == cod) {
                sections.add(item);
                // Each match overwrites ordAsc, so the last matching item decides the order; with
                // no match it stays true and the empty list is left alone.
                ordAsc = item.sortAscending;
            }
        }
        // Ascending keeps the order of contentItems as given; only the descending case sorts, with
        // ContentItem's own comparator.
        if (!ordAsc) {
            Collections.sort(sections, ContentItem.ORDER_DESC_COMPARATOR);
        }
        items.addAll(sections);
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        // Kept in a local so the anonymous click listener can reach the activity.
        ServiziActivity appcompatActivity = this;
        listView.setDividerHeight(0);
        listView.setAdapter(adapter = new SpaAdapter(appcompatActivity, items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on disabled positions are ignored.
                if (adapter.isEnabled(position)) {
                    ListEntry entry = (ListEntry) parent.getItemAtPosition(position);
                    if (entry instanceof ContentItem) {
                        ContentItem item = (ContentItem) parent.getItemAtPosition(position);
                        // Entries with no sub-items or with several do nothing on tap.
                        if (item.subItems != null && item.subItems.size() > 0) {
                            if (item.subItems.size() == 1) {
                                SectionItem sectionItem = item.subItems.get(0);
                                // A missing or blank image falls back to the parent's subtitle;
                                // the sub-item itself is changed, so the fallback stays for later
                                // taps.
                                if (sectionItem.imageUrl == null || sectionItem.imageUrl.trim().equals("")) {
                                    sectionItem.imageUrl = item.subtitle;
                                }
                                Intent i;
                                String uri;
                                // the link of a single-item entry is read from its description
                                if (sectionItem.description != null && (sectionItem.description.startsWith("http") || sectionItem.description.startsWith("www"))) {
                                    i = new Intent(appcompatActivity, WebActivity.class);
                                    i.putExtra("newUrl", sectionItem.description.trim());
                                } else if (sectionItem.description != null && sectionItem.description.startsWith("tel://")) {
                                    String[] x = sectionItem.description.trim().split("://");
                                    // As in SectionItemDettaglio.openItemAction, tablets show the
                                    // number in an alert instead of dialing.
                                    if (getResources().getBoolean(R.bool.isTablet)) {
                                        AppUtility.showAlert(appcompatActivity, appcompatActivity.getString(R.string.Phone), x[1].trim(), false);
                                        return;
                                    }
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                    callIntent.setData(Uri.parse("tel:" + x[1].trim()));
                                    try {
                                        startActivity(callIntent);
                                        return;
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                } else if (sectionItem.description != null && sectionItem.description.startsWith("app:")) {
                                    // Splitting on ":" turns "app:spa" into "app" and "spa",
                                    // pushed by name, and "app:spa:2" into three parts, pushed
                                    // with index 2; MainActivity then starts on the pushed
                                    // section.
                                    String[] x = sectionItem.description.trim().split(":");
                                    if (x.length == 2)
                                        Navigation.pushSection(x[1].trim());
                                    else
                                        Navigation.pushSectionWithIndex(x[1].trim(), Integer.valueOf(x[2]));
                                    i = new Intent(appcompatActivity, MainActivity.class);
                                } else if (sectionItem.description != null && sectionItem.description.startsWith("openinstore:")) {
                                    String[] x = sectionItem.description.trim().split("openinstore:");
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + x[1])));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + x[1])));
                                    }
                                    return;
                                } else if (sectionItem.description != null && sectionItem.description.startsWith("openinbrowser:")) {
                                    String[] x = sectionItem.description.trim().split("openinbrowser:");
                                    uri = x[1];
                                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                } else {
                                    // Any other description, null included, opens the detail
                                    // screen, which reads the "SectionItem" extra.
                                    i = new Intent(appcompatActivity, SectionItemDettaglio.class);
                                    i.putExtra("SectionItem", sectionItem);
                                }
                                startActivity(i);
                            }
                        }
                    }
                }
            }
        });
    }
}
