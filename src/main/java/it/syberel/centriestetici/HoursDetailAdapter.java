package it.syberel.centriestetici;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.List;

import util.DayNames;

import app.content.TextRow;

/**
 * Adapter class for the list view that shows the details about a single filter.
 * 
 * An adapter interacts with the data (the arraylist) and provides the
 * needed interface to configure a corresponding cell of data in a view
 * using different layouts.
 * 
 * The items in the list are of type TextRow.
 */
public final class HoursDetailAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	/**
	 * Filter key
	 */
	public String filterKey;

	/**
	 * List of elements owned by this adapter.
	 */
	public List<TextRow> items;
	
	/**
	 * Context contains runtime information about application.
	 * A reference to the context is required by some API used by this class.
	 */
	public Context context;
	
	public LayoutInflater inflater;
	
	public HoursDetailAdapter(Context context, String filterKey, ArrayList<TextRow> items) {
		this.context = context;
		this.filterKey = filterKey;
		this.items = items;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// View type 1 requires getViewTypeCount to return at least 2.
		return 1;
    }

	@Override
    public int getViewTypeCount() {
		return 2;
    }
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	 /**
     * static inner class used to cache the objects in the layout, improving lists performance.
     */
    public static final class HoursDetailHolder {
	    public TextView titleView;
	    public CheckedTextView checkView;
    }

	@Override
	public View getView(int position, View cell, ViewGroup parent) {
		HoursDetailHolder holder = new HoursDetailHolder();

		// Check if the view can be reused, otherwise inflate and configure the layout.
		if (cell == null) {
			cell = inflater.inflate(R.layout.ricerca_orari_dettaglio_cell, parent, false);

			// Get reference to the objects in the view using the cell object.
			holder.titleView = cell.findViewById(R.id.labelSectionItem1);
			holder.checkView = cell.findViewById(R.id.labelSectionItem2);

			// Associate the holder object to the cell.
			cell.setTag(holder);
		} else {
			holder = (HoursDetailHolder)cell.getTag();
		}

		// Update the cell content
		TextRow row = (TextRow)getItem(position);

		// The first row keeps its raw text. Only the later rows of the weekday filter are
		// converted to day names.
		if((position > 0) && (context.getString(R.string.giornoSettimana).equals(filterKey))){
			String weekDay = DayNames.getName(row.text);
			holder.titleView.setText(weekDay);
		}
		else{
			holder.titleView.setText(row.text);
		}

		((ListView)parent).setItemChecked(position, row.selected);
		holder.checkView.setChecked(row.selected);

		return cell;
	}
	
	
}
