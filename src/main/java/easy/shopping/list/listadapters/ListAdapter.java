/*
 * Feeds a ListView with one row per shopping list, showing the list name and how many items it
 * holds. Rows are inflated once and then recycled, with a ViewHolder cached in the row's tag so
 * later calls skip the findViewById lookups. Each getView call asks ListItemsHelper for that
 * list's item count, so drawing a visible row runs one count query.
 */
package easy.shopping.list.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import easy.shopping.list.R;
import easy.shopping.list.helpers.ListItemsHelper;
import easy.shopping.list.helpers.TypefaceHelper;
import easy.shopping.list.models.ListModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Stores the caller's list by reference, so the caller's later changes show up once the view
	 * is told the data set changed.
	 */
	ArrayList<ListModel> listModelArrayList = null;

	public ListAdapter(Context context, ArrayList<ListModel> listOfAllLists) {
		mContext = context;
		listModelArrayList = listOfAllLists;
	}

	@Override
	public int getCount() {
		return listModelArrayList.size();
	}

	@Override
	public ListModel getItem(int position) {
		return listModelArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Stays 0 if the count query throws SQLException, so a failed lookup is shown as 0 items.
		long itemCount = 0;
		ViewHolder viewHolder;

		if (v == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = mLayoutInflater.inflate(R.layout.list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.txtListName = v
					.findViewById(R.id.txtListName);
			viewHolder.txtListSize = v
					.findViewById(R.id.txtListSize);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}

		ListModel listModel = listModelArrayList.get(position);

		// getting the list size
		ListItemsHelper listItemsHelper = new ListItemsHelper(mContext);
		try {
			itemCount = listItemsHelper.GetListCount(listModel.get_id());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		TypefaceHelper typefaceHelper = new TypefaceHelper(mContext);

		viewHolder.txtListName.setText(listModel.getName());
		// Builds text such as "3 items" from the count and the localized string_items resource;
		// the long count is cast to int first.
		viewHolder.txtListSize.setText(""
				+ Integer.toString((int) itemCount)
				+ " "
				+ mContext.getResources()
						.getString(R.string.string_items));
		viewHolder.txtListName.setTypeface(typefaceHelper.getRobotoMediumTypeFace());
		return v;
	}

	private class ViewHolder {
		TextView txtListName;
		TextView txtListSize;
	}

}
