package app.content;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * The list is held by reference, not copied.
 */
public final class TitlePagerAdapter extends c0_2 {

    public ArrayList<SortableEntry> items;

    public TitlePagerAdapter(FragmentManager fm, ArrayList items) {
        super(fm);
        this.items = items;
    }

    @Override
    public final int c() {
        return items.size();
    }

    /**
     * The page label is the entry's subtitle. position must be a valid index.
     */
    @Override
    public final CharSequence d(int position) {
        return items.get(position).subtitle;
    }
}
