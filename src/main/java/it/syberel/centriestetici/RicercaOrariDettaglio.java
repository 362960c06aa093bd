/*
 * Lists "all" plus every value the section's lessons give for the filter, sorted and without
 * duplicates, with the stored values checked. Each tap updates the rows' selected flags, rebuilds
 * the set of checked values and writes it under the filter's name in
 * RicercaOrariActivity.preferences. RicercaOrariActivity refreshes in onResume when the user
 * returns, and LezioniActivity filters by the new set the next time it is built.
 */
package it.syberel.centriestetici;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import app.content.EntryList;
import app.content.Navigation;
import app.content.Schedule;
import app.content.TextRow;

/**
 * The values of one hour filter ("filtro"): "all" first, then every value the lessons have. A tap
 * checks or unchecks a value and stores the checked ones under the filter's name; "all" clears them.
 */
public class RicercaOrariDettaglio extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final String filter = getIntent().getStringExtra("filtro");
        final SharedPreferences preferences = RicercaOrariActivity.preferences(this);
        // Only read here; every tap writes a new set instead of changing this one.
        Set<String> stored = preferences.getStringSet(filter, new HashSet<String>());

        // The TreeSet drops repeated values and orders them as strings.
        TreeSet<String> values = new TreeSet<>();
        for (EntryList day : Navigation.currentSection.sections)
            for (Schedule lesson : day.entries)
                values.add(RicercaOrariActivity.valueOf(this, filter, lesson));
        final ArrayList<TextRow> rows = new ArrayList<>();
        TextRow all = new TextRow();
        all.text = getString(R.string.all);
        // "All" starts checked when nothing is stored for the filter.
        all.selected = stored.isEmpty();
        rows.add(all);
        for (String value : values) {
            TextRow row = new TextRow();
            row.text = value;
            row.selected = stored.contains(value);
            rows.add(row);
        }

        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        final HoursDetailAdapter adapter = new HoursDetailAdapter(this, filter, rows);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping "all" always checks it; tapping a value toggles it.
                rows.get(position).selected = position == 0 || !rows.get(position).selected;
                Set<String> chosen = new HashSet<>();
                // Starts at 1 to skip the "all" row; a tap on "all" unchecks every value, so
                // chosen ends up empty.
                for (int i = 1; i < rows.size(); i++) {
                    if (position == 0) rows.get(i).selected = false;
                    if (rows.get(i).selected) chosen.add(rows.get(i).text);
                }
                // With no value checked the filter is "all" again.
                rows.get(0).selected = chosen.isEmpty();
                // An empty set is stored rather than removed, and allows reads it as no filter.
                preferences.edit().putStringSet(filter, chosen).apply();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
