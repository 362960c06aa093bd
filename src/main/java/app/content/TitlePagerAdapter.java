/*
 * Feeds a view pager from a list of SortableEntry pages: the page count and tab titles come
 * straight from the list, and getItem builds a new fragment for a page from its entry's kind. The
 * pager calls getItem when it needs a page, so each fragment gets its fields here, before its view
 * is created.
 */
package app.content;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import it.syberel.centriestetici.MenuActivity;

import java.util.ArrayList;

public final class TitlePagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<SortableEntry> items;

    /**
     * The raw list is stored as it is; each element must be a SortableEntry, or reading it throws
     * ClassCastException.
     */
    public TitlePagerAdapter(FragmentManager fm, ArrayList items) {
        super(fm);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Tab titles come from subtitle, because title holds the page kind.
        return items.get(position).subtitle;
    }

    /**
     * The page for an entry, chosen by its kind (title); label is the web or PDF address and
     * galleryCode the code of what the page lists. An unknown kind gives a blank page.
     */
    @Override
    public final Fragment getItem(int position) {
        SortableEntry page = items.get(position);
        switch (page.title) {
            case "web":
                WebFragment web = new WebFragment();
                web.currentUrl = page.label;
                web.browsable = true;
                return web;
            case "pdf":
                PdfFragment pdf = new PdfFragment();
                pdf.pdfUrl = page.label;
                pdf.browsable = true;
                return pdf;
            case "mappa":
                MapFragment map = new MapFragment();
                // The map's location is looked up through MenuActivity.findInfoItem with the
                // entry's code.
                map.location = MenuActivity.findInfoItem(page.galleryCode);
                return map;
            case "servizi":
                ItemListFragment services = new ItemListFragment();
                services.sectionId = page.galleryCode;
                return services;
            case "video":
                AltroFragment videos = new AltroFragment();
                videos.selectedId = page.galleryCode;
                return videos;
            case "gallery":
                GalleryFragment gallery = new GalleryFragment();
                gallery.selectedGroup = page.galleryCode;
                return gallery;
            case "miniapp":
                ListFragment centres = new ListFragment();
                centres.categoryFilter = page.galleryCode;
                return centres;
            case "dettaglio":
                DetailFragment detail = new DetailFragment();
                for (ContentItem item : Navigation.currentSection.contentItems) {
                    // The first entry of the current section with this code and at least one
                    // sub-item supplies its first sub-item; matching entries must have a non-null
                    // subItems. With no match item stays null and the page stays blank, since
                    // DetailFragment fills its view only when item is set.
                    if (item.sectionId == page.galleryCode && !item.subItems.isEmpty()) {
                        detail.item = item.subItems.get(0);
                        break;
                    }
                }
                return detail;
            default:
                return new Fragment();
        }
    }
}
