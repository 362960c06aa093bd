/*
 * Builds one flat list: a header row holding the "title" extra at position 0, then the current
 * section's photoItems. CoursesAdapter shows it in a PinnedSectionListView. A tap on an enabled
 * row sends that row's item, cast to ContentItem, to TitleSectionItemList under
 * "TitleSectionItem".
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.ContentItem;
import app.content.ListEntry;
import app.content.Navigation;
import app.content.ValueRow;

/**
 * Lists the current section's courses below a header row with the menu item's "title"; a tap opens
 * the course's sub-items in TitleSectionItemList.
 */
public class CorsiActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ArrayList<ListEntry> rows = new ArrayList<>();
        // The header goes in first, so course rows start at position 1.
        rows.add(new ValueRow(getIntent().getStringExtra("title")));
        // The section's own items are added, not copies, so the detail screen receives the same
        // objects the section holds.
        rows.addAll(Navigation.currentSection.photoItems);
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        final CoursesAdapter adapter = new CoursesAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on CoursesAdapter reporting the header row as disabled, so only course
                // rows reach the ContentItem cast below.
                if (!adapter.isEnabled(position)) return;
                Intent intent = new Intent(CorsiActivity.this, TitleSectionItemList.class);
                intent.putExtra("TitleSectionItem", (ContentItem) parent.getItemAtPosition(position));
                startActivity(intent);
            }
        });
    }
}
