/*
 * Reads the menu id "codMen" (0 when absent) and keeps, in their list order, the current section's
 * videoItems whose menuCode equals it, then hands them to a TitlePagerAdapter on the ViewPager.
 * The adapter is kept in a field, so it stays reachable after onCreate. Pages are built through
 * the support fragment manager.
 */
package it.syberel.centriestetici;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.Navigation;
import app.content.SortableEntry;
import app.content.TitlePagerAdapter;

/**
 * The pages of the menu item "codMen" (the pager entries whose menuCode is that id) with their tab
 * titles; TitlePagerAdapter makes each page by its kind.
 */
public class PagerActivity extends AppCompatActivity {

    public TitlePagerAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_activity);
        int codMen = getIntent().getIntExtra("codMen", 0);
        ArrayList<SortableEntry> pages = new ArrayList<>();
        // No sort is done, so pages keep videoItems' order; an id that matches no entry gives an
        // empty pager.
        for (SortableEntry page : Navigation.currentSection.videoItems)
            if (page.menuCode == codMen) pages.add(page);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(adapter = new TitlePagerAdapter(getSupportFragmentManager(), pages));
    }
}
