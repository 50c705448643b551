/*
 * Feeds a ListView with the items of one shopping list, showing each item's description in a light
 * typeface. Rows are recycled through a ViewHolder kept in the view tag. The strike-through paint
 * flag marks an item as done, and because a recycled row keeps its old paint flags, getView both
 * sets and clears that flag from each item's status.
 */
package easy.shopping.list.listadapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import easy.shopping.list.R;
import easy.shopping.list.helpers.TypefaceHelper;
import easy.shopping.list.models.ListItemModel;

import java.util.ArrayList;

public class ListItemAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<ListItemModel> itemModelArrayList = null;

	public ListItemAdapter(Context context,
			ArrayList<ListItemModel> listOfAllListItems) {
		mContext = context;
		itemModelArrayList = listOfAllListItems;
	}

	/**
	 * These status values are compared with ListItemModel.getStatus(); 0 is also the default of
	 * the status column in the items table.
	 */
	static int STATUS_CODE_PENDING = 0;
	static int STATUS_CODE_DONE = 1;

	@Override
	public int getCount() {
		return itemModelArrayList.size();
	}

	@Override
	public ListItemModel getItem(int position) {
		return itemModelArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View v = convertView;
		if (v == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = mLayoutInflater.inflate(R.layout.list_item_detail, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.txtListItemName = v
					.findViewById(R.id.txtListName);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}

		TypefaceHelper typefaceHelper = new TypefaceHelper(mContext);
		ListItemModel listItemModel = itemModelArrayList.get(position);

		viewHolder.txtListItemName.setText(listItemModel.getItemDescription());
		// clearing the strike through left on a recycled row for pending items
		if ((viewHolder.txtListItemName.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0
				&& listItemModel.getStatus() == STATUS_CODE_PENDING) {
			// AND NOT clears only the strike-through bit, leaving other paint flags on the
			// TextView untouched.
			viewHolder.txtListItemName.setPaintFlags(viewHolder.txtListItemName
					.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		// rendering strike through for done items
		if (listItemModel.getStatus() == STATUS_CODE_DONE) {
			// OR sets the bit without touching other flags; a status other than 0 or 1 enters
			// neither branch, so the row keeps whatever flag it last had.
			viewHolder.txtListItemName.setPaintFlags(viewHolder.txtListItemName
					.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		viewHolder.txtListItemName.setTypeface(typefaceHelper
				.getRobotoLightTypeFace());
		return v;
	}

	private class ViewHolder {
		TextView txtListItemName;
	}

}
