/*
 * Screen listing the sub-items of one ContentItem under its title, where each tap opens that
 * sub-item's detail screen.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.ContentItem;
import app.content.ListEntry;
import app.content.SectionItem;

/**
 * Lists the sub-items of the ContentItem passed as "TitleSectionItem"; each tap opens
 * SectionItemDettaglio. A null section gives an empty list and an empty title.
 */
public class TitleSectionItemList extends AppCompatActivity {
    /**
     * Set in onCreate and read by the click listener.
     */
    public SectionAdapter adapter;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.title_section_item_list);
        // Without extras the title and list are left unset.
        if(getIntent().getExtras()!=null) {
            ArrayList<ListEntry> items = new ArrayList<>();
            final ContentItem section = (ContentItem) getIntent().getExtras().get("TitleSectionItem");
            if(section!=null){
                // subItems must be non-null here, since addAll is called on it directly.
                items.addAll(section.subItems);
            }
            TextView section_items_title = (TextView) findViewById(R.id.list_item_section_text);
            section_items_title.setText(section == null?"":section.title);
            // The title's color and centered gravity are set in code on every launch.
            section_items_title.setTextColor(ContextCompat.getColor(this, R.color.coloreSecondo));
            section_items_title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
            TitleSectionItemList appcompatActivity = this;
            listView.setAdapter(adapter = new SectionAdapter(appcompatActivity, items));
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.isEnabled(position);
                    // Every row is a SectionItem, since the list is filled only from subItems.
                    SectionItem item = (SectionItem) parent.getItemAtPosition(position);
                    Intent i = new Intent(appcompatActivity, SectionItemDettaglio.class);
                    if(section!=null){
                        // A missing or blank image takes the section's subtitle; this changes the
                        // shared sub-item object, so later taps see it too.
                        if(item.imageUrl==null || item.imageUrl.trim().equals("")) {
                            item.imageUrl = section.subtitle;
                        }
                    }
                    i.putExtra("SectionItem",item);
                    startActivity(i);
                }
            });
        }
    }
}
