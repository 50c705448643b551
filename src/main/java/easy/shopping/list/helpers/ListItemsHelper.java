/*
 * Adds, deletes, updates and reads the items of shopping lists in the item table, one SQLiteHelper
 * connection per call. Each public method opens a writable database, runs its statement and closes
 * the helper before returning, so mSQLiteDatabase is only meaningful inside a call. Rows map to
 * ListItemModel objects by position in allColumns: id, list id, description, date added, status.
 * Deletes and status updates match on both the item id and its list id.
 */
package easy.shopping.list.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import easy.shopping.list.models.ListItemModel;
import easy.shopping.list.tables.ListItemTable;

import java.sql.SQLException;
import java.util.ArrayList;

public class ListItemsHelper {
	static ListItemTable listItemTable;
	private SQLiteHelper mSQLiteHelper;
	private SQLiteDatabase mSQLiteDatabase;

	private String[] allColumns = { ListItemTable.COLUMN_ID,
			ListItemTable.COLUMN_LISTID, ListItemTable.COLUMN_ITEM_DESCRIPTION,
			ListItemTable.COLUMN_DATEADDED, ListItemTable.COLUMN_STATUS };

	public ListItemsHelper(Context context) {
		mSQLiteHelper = new SQLiteHelper(context);
	}

	private void openDB() throws SQLException {
		mSQLiteDatabase = mSQLiteHelper.getWritableDatabase();
	}

	private void closeDB() {
		mSQLiteHelper.close();
	}

	/**
	 * insert returns the new row id, or -1 on failure; it is narrowed to int and written back into
	 * the model passed in, which is returned.
	 */
	public ListItemModel AddNew(ListItemModel listItemModel) throws SQLException {
		ContentValues values = new ContentValues();

		values.put(ListItemTable.COLUMN_ITEM_DESCRIPTION,
				listItemModel.getItemDescription());
		values.put(ListItemTable.COLUMN_LISTID, listItemModel.getListId());
		values.put(ListItemTable.COLUMN_DATEADDED, listItemModel.getDateAdded());
		values.put(ListItemTable.COLUMN_STATUS, listItemModel.getStatus());

		openDB();

		long insertedID = mSQLiteDatabase.insert(ListItemTable.TABLE_NAME,
				null, values);
		closeDB();

		listItemModel.setId((int) insertedID);

		return listItemModel;
	}

	public boolean Delete(ListItemModel listItemModel) throws SQLException {
		openDB();

		// Both the id and the list id must match, so an item whose list id differs from the
		// model's is not removed. The result is true only if at least one row was deleted.
		boolean result = mSQLiteDatabase
				.delete(ListItemTable.TABLE_NAME,
						String.format("%s = %s AND %s = %s",
								ListItemTable.COLUMN_ID, listItemModel.getId(),
								ListItemTable.COLUMN_LISTID,
								listItemModel.getListId()), null) > 0;

		closeDB();
		return result;
	}

	public boolean UpdateItemStatus(ListItemModel listItemModel)
			throws SQLException {

		// Only the status column goes into the update; the description and dates in the model are
		// not written.
		ContentValues values = new ContentValues();

		values.put(ListItemTable.COLUMN_STATUS, listItemModel.getStatus());

		openDB();

		boolean result = mSQLiteDatabase
				.update(ListItemTable.TABLE_NAME,
						values,
						String.format("%s = %s AND %s = %s",
								ListItemTable.COLUMN_ID, listItemModel.getId(),
								ListItemTable.COLUMN_LISTID,
								listItemModel.getListId()), null) > 0;

		closeDB();
		return result;
	}

	public ArrayList<ListItemModel> GetListItems(int listID)
			throws SQLException {

		ArrayList<ListItemModel> lst = new ArrayList<ListItemModel>();

		openDB();

		// Sorting by id descending puts the items with the highest ids first.
		Cursor cursor = mSQLiteDatabase.query(ListItemTable.TABLE_NAME,
				allColumns, ListItemTable.COLUMN_LISTID + " = " + listID, null,
				null, null, ListItemTable.COLUMN_ID + " DESC");

		// With no matching rows, isAfterLast is true straight away and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ListItemModel item = new ListItemModel();
			item.setId(cursor.getInt(0));
			item.setListId(cursor.getInt(1));
			item.setItemDescription(cursor.getString(2));
			item.setDateAdded(cursor.getString(3));
			item.setStatus(cursor.getInt(4));
			lst.add(item);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		closeDB();
		return lst;
	}

	public ListItemModel GetByID(int ID) throws SQLException {
		ListItemModel item = null;

		openDB();

		Cursor cursor = mSQLiteDatabase.query(ListItemTable.TABLE_NAME,
				allColumns, ListItemTable.COLUMN_ID + " = " + ID, null, null,
				null, null);

		// Returns null when no row has this id.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			item = new ListItemModel();
			item.setId(cursor.getInt(0));
			item.setListId(cursor.getInt(1));
			item.setItemDescription(cursor.getString(2));
			item.setDateAdded(cursor.getString(3));
			item.setStatus(cursor.getInt(4));
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		closeDB();
		return item;
	}

	public long GetListCount(int listID) throws SQLException {

		// Counts every item row whose list id equals listID; a list with no items gives 0.
		String query = String.format("select count (*) from %s where %s = %s",
				ListItemTable.TABLE_NAME, ListItemTable.COLUMN_LISTID, listID);
		openDB();
		SQLiteStatement statement = mSQLiteDatabase.compileStatement(query);
		Long result = statement.simpleQueryForLong();
		statement.close();
		closeDB();

		return result;
	}
}
