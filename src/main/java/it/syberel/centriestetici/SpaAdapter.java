package it.syberel.centriestetici;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.ContentItem;
import app.content.ListEntry;

/**
 * Adapter class for the list view that shows a list of SPA items.
 * 
 * An adapter interacts with the data (the arraylist) and provides the needed 
 * interface to configure a corresponding cell of data in a view using 
 * different layouts.
 * 
 * As reference to the data, a list of ListEntry objects is referenced 
 * but only the items of type ContentItem are displayed.
 */
public final class SpaAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	
	/**
	 * List of elements owned by this adapter.
	 * The types checked with instanceof are:<br>
	 * - <b>ContentItem</b> used for standard items<br>
	 * - any other type is used for pinned items<br>
	 */
	public ArrayList<ListEntry> items;
	
	/**
	 * Context contains runtime information about application.
	 * A reference to the context is required by some API used by this class.
	 */
	public Context context;
	
	public LayoutInflater inflater;
	
	public SpaAdapter(Context context, ArrayList<ListEntry> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
    public boolean isItemViewTypePinned(int position) {
		return position == 2;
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
		Object row = getItem(position);
		if(row instanceof ContentItem) return 1;
		else return 2;
    }

	@Override
    public int getViewTypeCount() {
		return 3;
    }
	
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 1;
	}

	@Override
	public View getView(int position, View cell, ViewGroup parent) {
		int viewType = getItemViewType(position);

		SpaHolder holder = new SpaHolder();

		// Check if the view can be reused, otherwise inflate and configure the layout.
		if (cell == null) {
			if(viewType == 1){

				cell = inflater.inflate(R.layout.spa_cell1, parent,false);

				// Get reference to the objects in the view using the cell object.
				holder.titleView = cell.findViewById(R.id.titleLabelSPA1);
				holder.imageView = cell.findViewById(R.id.imageSPA1);
				holder.maskView = cell.findViewById(R.id.colormaske);

				// Associate the holder object to the cell.
				cell.setTag(holder);

				// Set cell properties
				Resources resources = context.getResources();
				Configuration config = resources.getConfiguration();
				DisplayMetrics dm = resources.getDisplayMetrics();
				// This is roughly the screen width in pixels, so tempHeight is about the screen
				// height. For example, 360dp × 3.0 = 1080, then 1080 × 2280 / 1080 = 2280.
				double density = (double) config.screenWidthDp * dm.density;
				double tempHeight =  (density * dm.heightPixels) / dm.widthPixels;
				
				// The screen density affect the final height. Adapt the height used. 
				if(getCount() == 2) cell.getLayoutParams().height = (int)((tempHeight) / 2);
				else cell.getLayoutParams().height = (int)((tempHeight) / 3);
				
				cell.requestLayout();
				
				// The image and title are sized once, at inflation. Recycled cells keep these
				// heights.
				holder.imageView.getLayoutParams().height = cell.getLayoutParams().height;
				holder.imageView.requestLayout();

				holder.titleView.getLayoutParams().height = cell.getLayoutParams().height;
				holder.titleView.requestLayout();
			}
		} 
		else {
			holder = (SpaHolder)cell.getTag();
		}

		// Update the cell content
		ContentItem row;
		
		switch(viewType){
		case 1:
			row = (ContentItem)getItem(position);

			// A blank title hides the colour mask so no empty band is shown. The title must not be
			// null.
			if(row.title.trim().equals("")){
				holder.titleView.setText("");
				holder.maskView.setVisibility(View.GONE);
			}
			else {
				holder.maskView.setVisibility(View.VISIBLE);
				holder.titleView.setText(row.title.toUpperCase());
			}

			AppUtility.loadImageSized(context, holder.imageView, row.subtitle, 0, 0);
			break;
		default:
			// Other rows have no layout of their own: an empty view stands for them.
			return cell != null ? cell : new View(context);
		}
		
		return cell;
	}

	/**
	 * static inner class used to cache the objects in the layout, improving lists performance.
	 */
	public static final class SpaHolder {
	    public TextView titleView;
	    public ImageView imageView;
	    public View maskView;
    }
}
