/*
 * Builds a list of video entries from the current section's sessions named "V" whose id equals the
 * "codMen" extra, optionally narrowed by "codGal", which is compared with each session's dayOfWeek
 * as a category. With no category filter and more than one category, sessions are grouped per
 * category, and a tap on a group with several sessions reopens this activity filtered to that
 * category. Otherwise each session is its own row and a tap opens YoutubeActivity. Groups are
 * sorted and turned into one-item ContentItems for SpaAdapter, and the click handler maps list
 * positions back to groups by index. "ordAsc" picks every comparator and the session that
 * represents a group, and is passed on to the filtered screen.
 */
package it.syberel.centriestetici;

import android.content.Intent;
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

import app.content.ContentItem;
import app.content.ListEntry;
import app.content.Navigation;
import app.content.RankedItem;
import app.content.SectionItem;
import app.content.Session;

public class VideoActivity extends AppCompatActivity {
    public SpaAdapter adapter;
    public ArrayList<ContentItem> sections = new ArrayList<>();
    public ArrayList<ListEntry> items = new ArrayList<>();
    /**
     * After the sorts this stays in the same order as sections, which is how onItemClick finds the
     * group for a position.
     */
    public ArrayList<RankedItem> groups = new ArrayList<RankedItem>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.altro_activity);
        int cod = getIntent().getIntExtra("codMen", -1);
        // -1 means no category filter.
        int galleria = getIntent().getIntExtra("codGal", -1);
        // Defaults to false, so without the extra the descending comparators are used.
        boolean ordAsc = getIntent().getBooleanExtra("ordAsc", false);
        // Distinct dayOfWeek values among the matching sessions, in first-seen order; its size
        // decides whether sessions are grouped.
        ArrayList<Integer> categorie = new ArrayList<>();
        for (Session session : Navigation.currentSection.sessions) {
            if (session.name.equals("V")) {
                if (cod == session.id) {
                    if (galleria == -1 || galleria == session.dayOfWeek) {
                        boolean found = true;
                        for (Integer cat : categorie) {
                            if (cat == session.dayOfWeek) {
                                found = false;
                                break;
                            }
                        }
                        if (found) {
                            categorie.add(session.dayOfWeek);
                        }
                    }
                }
            }
        }
        // Same filter as the first pass; categorie is complete by now, so the grouping test below
        // sees the final count.
        for (Session session : Navigation.currentSection.sessions) {
            if (session.name.equals("V")) {
                if (cod == session.id) {
                    if (galleria == -1 || galleria == session.dayOfWeek) {
                        boolean found = true;
                        for (RankedItem group : groups) {
                            if (galleria == -1 && categorie.size() > 1 && group.priority == session.dayOfWeek) {
                                found = false;
                                group.children.add(session);
                                break;

                            }
                        }
                        // With no gallery filter and several categories, sessions are grouped by
                        // category and a session that joins an existing group gets no row of its
                        // own. In every other case each session is a group of its own. Example,
                        // one category with s1, s2, s3: groups {s1}, {s2}, {s3}.
                        if (!found && galleria == -1 && categorie.size() > 1) {
                            continue;
                        }
                        RankedItem group = new RankedItem();
                        group.priority = session.dayOfWeek;
                        // A group's priority is the category of the session that created it and
                        // its rating that session's start minutes.
                        group.rating = session.startMinutes;
                        group.children = new ArrayList<>();
                        group.children.add(session);
                        groups.add(group);
                    }
                }
            }
        }
        // order groups by rating
        Collections.sort(groups, ordAsc ? RankedItem.byRatingAsc : RankedItem.byRatingDesc);
        // order groups by priority
        Collections.sort(groups, ordAsc ? RankedItem.byPriorityAsc : RankedItem.byPriorityDesc);
        // build one list entry per group
        for (RankedItem ranked : groups) {
            // order sessions by start time
            Collections.sort(ranked.children, ordAsc ? Session.byStartAscending : Session.byStartDescending);
            // Collections.sort is stable, so sorting by rating and then by priority orders groups
            // by priority, keeping rating order within ties. The representative session is the
            // first child when ascending and the last otherwise.
            Session session = ranked.children.get(ordAsc ? 0 : ranked.children.size() - 1);
            ContentItem section = new ContentItem();
            section.subtitle = session.endTime;
            // With several categories the row shows startTime, otherwise notes; subtitle takes
            // endTime, and the single SectionItem copies these as its image and title.
            section.title = categorie.size() > 1 ? session.startTime : session.notes;
            SectionItem item = new SectionItem();
            item.imageUrl = section.subtitle;
            item.title = section.title;
            ArrayList<SectionItem> subitems = new ArrayList<>();
            subitems.add(item);
            section.subItems = subitems;
            sections.add(section);
        }
        items.addAll(sections);
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        VideoActivity appcompatActivity = this;
        listView.setDividerHeight(0);
        listView.setAdapter(adapter = new SpaAdapter(appcompatActivity, items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.isEnabled(position)) {
                    // Position indexes groups directly, matching the entry built from the same
                    // group as long as the adapter shows one row per entry.
                    RankedItem ranked = groups.get(position);
                    Session session = ranked.children.get(ordAsc ? 0 : ranked.children.size() - 1);
                    // The new screen gets this group's id, its category and the same order, so
                    // galleria is set there and each session becomes its own row. Example:
                    // categories 1 and 2 with s1 and s2 in 1 and s3 in 2 give rows {s1, s2} and
                    // {s3}; tapping the first lists s1 and s2 separately, tapping the second plays
                    // s3.
                    if (ranked.children.size() > 1 && galleria == -1) {
                        Intent i = new Intent(appcompatActivity, VideoActivity.class);
                        i.putExtra("codMen", session.id);
                        i.putExtra("codGal", session.dayOfWeek);
                        i.putExtra("ordAsc", ordAsc);
                        startActivity(i);
                    } else {
                        // The first 17 characters of room are dropped and the rest is passed as
                        // videoId; room must be at least that long or substring throws.
                        String videoId = session.room.substring(17);
                        Intent i = new Intent(appcompatActivity, YoutubeActivity.class);
                        i.putExtra("videoId", videoId);
                        startActivity(i);
                    }
                }
            }
        });
    }
}
