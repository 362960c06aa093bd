/*
 * Shows each entry's title in a pinned-section list, one layout per row. getView inflates
 * section_item_cell only when no recycled cell is passed in, caches the title view in a
 * SectionHolder stored as the cell's tag, and reads that holder back on reuse. Every entry in
 * items must be a SectionItem, or the cast in getView fails.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.ListEntry;
import app.content.SectionItem;

/**
 * Every row reports view type 1 and no row is pinned, so the pinned-section list never pins
 * anything here.
 */
public final class SectionAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public ArrayList<ListEntry> items;

    public LayoutInflater inflater;

    public SectionAdapter(Context context, ArrayList<ListEntry> items) {
        super();
        this.items = items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
    public static final class SectionHolder{
	    public TextView titleView;
    }
	
	@Override
    public boolean isItemViewTypePinned(int position) {
		return false;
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
		return 1;
    }

	@Override
    public int getViewTypeCount() {
		// Type 1 must stay below this count, so returning 2 keeps it valid even though type 0 is
		// never used.
		return 2;
    }
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	@Override
	public View getView(int position, View cell, ViewGroup parent) {

        SectionHolder holder = new SectionHolder();

        // Check if the view can be reused, otherwise inflate and configure the layout.
        if (cell == null) {

            cell = inflater.inflate(R.layout.section_item_cell, parent,false);

            // Get reference to the objects in the view using the cell object.
            holder.titleView = cell.findViewById(R.id.titleSectionItem);

            // Associate the holder object to the cell.
            cell.setTag(holder);
        }
        else{
            // A recycled cell carries the holder set as its tag when it was inflated, so no
            // findViewById lookup is repeated.
            holder = (SectionHolder)cell.getTag();
        }

        // Update the cell content
        SectionItem row = (SectionItem)getItem(position);
        holder.titleView.setText(row.title);

		return cell;
	}


}
