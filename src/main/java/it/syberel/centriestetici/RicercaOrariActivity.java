/*
 * Holds the hour-search filters and the helpers the lesson screens share. Two filters exist, the
 * weekday and the time, named by string resources, and each stores a set of chosen values in one
 * preference file under its name. RicercaOrariDettaglio writes those sets, allows reads them to
 * decide whether LezioniActivity shows a lesson, and this screen lists the filters through
 * SearchHoursAdapter.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.content.ListEntry;
import app.content.Navigation;
import app.content.Schedule;
import app.content.SectionItem;

/**
 * The hours search: lists the lesson filters (weekday and time) with their stored values; a tap
 * opens the filter's values in RicercaOrariDettaglio.
 */
public class RicercaOrariActivity extends AppCompatActivity {

    /**
     * Set in onCreate, which always runs before onResume uses it.
     */
    public SearchHoursAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ArrayList<ListEntry> rows = new ArrayList<>();
        // One row per filter; its title is the name RicercaOrariDettaglio receives as "filtro" and
        // uses as the preference key.
        for (String filter : filters(this)) {
            SectionItem row = new SectionItem();
            row.title = filter;
            rows.add(row);
        }
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        listView.setAdapter(adapter = new SearchHoursAdapter(this, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RicercaOrariActivity.this, RicercaOrariDettaglio.class);
                intent.putExtra("filtro", ((SectionItem) parent.getItemAtPosition(position)).title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the values chosen in the filter screen.
        adapter.notifyDataSetChanged();
    }

    /**
     * The filter names, which are also the keys of their stored values.
     */
    public static String[] filters(Context context) {
        // The order here is the row order; the strings double as preference keys, so changing a
        // resource string leaves the values stored under the old one unread.
        return new String[]{context.getString(R.string.giornoSettimana), context.getString(R.string.orario)};
    }

    /**
     * A lesson's value for a filter: its day code for the weekday, otherwise its start time.
     */
    public static String valueOf(Context context, String filter, Schedule lesson) {
        // Any filter other than the weekday is read as the time: the weekday gives lesson.code,
        // the time gives Schedule.formatTime(lesson), the same text the lesson rows show.
        return filter.equals(context.getString(R.string.giornoSettimana)) ? lesson.code : Schedule.formatTime(lesson);
    }

    /**
     * True when every filter either has no stored values or holds the lesson's value.
     */
    public static boolean allows(Context context, Schedule lesson) {
        for (String filter : filters(context)) {
            // Read again on every call, so each lesson checked re-reads the preference file.
            Set<String> values = preferences(context).getStringSet(filter, new HashSet<String>());
            // An empty set means all values pass: with weekday {"1"} and no time values, only
            // lessons with code "1" pass.
            if (!values.isEmpty() && !values.contains(valueOf(context, filter, lesson))) return false;
        }
        return true;
    }

    /**
     * The preference file of the stored filter values (the one SearchHoursAdapter reads).
     */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Navigation.packageName + "." + context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);
    }
}
