package it.syberel.centriestetici;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.content.Navigation;
import app.content.ListEntry;
import app.content.SectionItem;
import util.DayNames;

/**
 * Adapter class for the list view that shows center search settings (weekday and hours).
 * 
 * An adapter interacts with the data (the arraylist) and provides the
 * needed interface to configure a corresponding cell of data in a view
 * using different layouts.
 * 
 * As reference to the data, a list of ListEntry objects is referenced 
 * but the items in the array should be of type SectionItem because only 
 * data from these type is used.
 */
public final class SearchHoursAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	
	/**
	 * List of elements in the list view.
	 */
	public ArrayList<ListEntry> items;
	
	/**
	 * Context contains runtime information about application.
	 * A reference to the context is required by some API used by this class.
	 */
	public Context context;
	
	/**
	 * The LayoutInflater is used to convert layouts define as XML 
	 * into the corresponding view objects.
	 */
	public LayoutInflater inflater;
	
	/**
	 * Create an adapter with the array that contains the cell index 
	 * and text properties.
	 * 
	 * @param items Items to be displayed.
	 */
	public SearchHoursAdapter(Context context, ArrayList<ListEntry> items) {
		super();
		this.context = context;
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
		// View type 1 is valid only because getViewTypeCount returns 2. Types must lie in the
		// range 0 to count-1.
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
	
	@Override
	public View getView(int position, View cell, ViewGroup parent) {
		SearchHoursHolder holder = new SearchHoursHolder();

		// Check if the view can be reused, otherwise inflate and configure the layout.
		if (cell == null) {
			cell = inflater.inflate(R.layout.ricerca_orari_cell, parent, false);

			// Get reference to the objects in the view using the cell object.
			holder.titleView = cell.findViewById(R.id.labelSectionItem1);
			holder.subtitleView = cell.findViewById(R.id.labelSectionItem2);

			// Associate the holder object to the cell.
			cell.setTag(holder);
		} else {
			holder = (SearchHoursHolder)cell.getTag();
		}

		// Update the cell content
		SectionItem row = (SectionItem)getItem(position);
		holder.titleView.setText(row.title);
		// The subtitle shows the stored filter values for the key named by the row title.
		holder.subtitleView.setText(getSettings(row.title));
		
		return cell;
	}
	
	 /**
	 * Get user defined settings.
	 * 
	 * @param code Item code.
	 * @return Values about week day o time.
	 */
	private String getSettings(String code){
		String result = "";
		if(code != null && !code.trim().equals("")){

			// Get the stored settings.
			SharedPreferences sp = context.getSharedPreferences(
					Navigation.packageName + "." + context.getString(R.string.preference_file_key),
					Context.MODE_PRIVATE
			);
			Set<String> filters = new HashSet<>();
			// The set comes from a HashSet, so the order of the displayed values is not defined.
			filters = sp.getStringSet(code, filters);

			String filterKey = context.getString(R.string.giornoSettimana);

			// Get the filter selected values.
			for (String value : filters) {

				// Only the weekday filter stores codes that need converting to day names.
				if(code.equals(filterKey)){
					result += DayNames.getName(value);
				}
				else result += value;

				result += ", ";
			}

			// Current filter is undefined.
			if(result.trim().equals("")) result = context.getString(R.string.all);
			else result = result.substring(0, (result.length() - 2));
		}

		return result;
	}

	/**
	 * static inner class used to cache the objects in the layout, improving lists performance.
	 */
	public static final class SearchHoursHolder {
	    public TextView titleView;
	    public TextView subtitleView;
    }
}
