/*
 * Copies the current section's day lists and sorts them by title. For each day it keeps only the
 * lessons RicercaOrariActivity.allows, sorts them, and adds a header row followed by those
 * lessons; a day left empty gets no header. LessonsAdapter renders the flat list, pinning the day
 * headers and enabling only lesson rows, and a tap sends the Schedule at that position to
 * LezioneDettaglio under "Lezione". The filters are read once here, so a change made later shows
 * only when this screen is created again.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;

import app.content.EntryList;
import app.content.ListEntry;
import app.content.Navigation;
import app.content.Schedule;
import app.content.ValueRow;
import util.DayNames;

/**
 * Lists the lessons of the current section ("orari" and "eventi"): a header row per day, then its
 * lessons in time order, only those the stored hour filters allow. A tap opens LezioneDettaglio.
 */
public class LezioniActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Copied so the sort below does not reorder the section's own list.
        ArrayList<EntryList> days = new ArrayList<>(Navigation.currentSection.sections);
        Collections.sort(days, EntryList.byTitle);
        ArrayList<ListEntry> rows = new ArrayList<>();
        for (EntryList day : days) {
            ArrayList<Schedule> lessons = new ArrayList<>();
            for (Schedule lesson : day.entries)
                if (RicercaOrariActivity.allows(this, lesson)) lessons.add(lesson);
            // A day whose lessons are all filtered out gets no header row.
            if (lessons.isEmpty()) continue;
            Collections.sort(lessons, Schedule.byTimeThenDuration);
            // The header goes before its lessons, so each pinned header sits above its day's rows.
            rows.add(new ValueRow(DayNames.getName(day.title)));
            rows.addAll(lessons);
        }
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        final LessonsAdapter adapter = new LessonsAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are disabled, so only Schedule rows reach the cast below.
                if (!adapter.isEnabled(position)) return;
                Intent intent = new Intent(LezioniActivity.this, LezioneDettaglio.class);
                intent.putExtra("Lezione", (Schedule) parent.getItemAtPosition(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Day rows (ValueRow, pinned) and lesson rows (time and title, room below).
     */
    public static final class LessonsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        /**
         * Headers and lessons in display order; the constructor keeps the list it is given, so it
         * is the one onCreate built.
         */
        public final ArrayList<ListEntry> items;
        public final LayoutInflater inflater;

        public LessonsAdapter(Context context, ArrayList<ListEntry> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Type 0 is every non-Schedule row, that is the day headers, which the list keeps
            // pinned at the top.
            return viewType == 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Any entry that is not a Schedule counts as a header, and getView then casts it to
            // ValueRow.
            return items.get(position) instanceof Schedule ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two types make the list recycle header cells only into header rows and lesson cells
            // only into lesson rows, which getView relies on when it reuses cell.
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only lesson rows are clickable; onItemClick checks this before casting.
            return getItemViewType(position) == 1;
        }

        @Override
        public View getView(int position, View cell, ViewGroup parent) {
            if (!isEnabled(position)) {
                // The cell is cast straight to TextView, so the root of section_table must be the
                // TextView itself.
                if (cell == null) cell = inflater.inflate(R.layout.section_table, parent, false);
                ((TextView) cell).setText(((ValueRow) items.get(position)).value);
                return cell;
            }
            // Two-line platform cell: start time and dateText on top, description below.
            if (cell == null) cell = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            Schedule lesson = (Schedule) items.get(position);
            ((TextView) cell.findViewById(android.R.id.text1)).setText(Schedule.formatTime(lesson) + "  " + lesson.dateText);
            ((TextView) cell.findViewById(android.R.id.text2)).setText(lesson.description);
            return cell;
        }
    }
}
