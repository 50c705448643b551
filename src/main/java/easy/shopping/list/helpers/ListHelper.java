/*
 * Stores, renames, deletes and reads shopping lists in the list table, and removes their items
 * from the item table. Each public method opens a writable database through its own SQLiteHelper,
 * runs its statements and closes the helper before returning, so no connection is held between
 * calls. Rows are mapped to ListModel objects by column position, in the order given by
 * allColumns. Ids and list ids are written into the SQL text rather than bound as parameters.
 */
package easy.shopping.list.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import easy.shopping.list.models.ListModel;
import easy.shopping.list.tables.ListItemTable;
import easy.shopping.list.tables.ListTable;

import java.sql.SQLException;
import java.util.ArrayList;

public class ListHelper {
	static ListTable listTable;
	static ListItemTable listItemTable;
	private SQLiteHelper mSQLiteHelper;
	/**
	 * Set by openDB and used only until the next closeDB, which closes the helper's connection, so
	 * each public method gets a fresh handle instead of reusing an earlier one.
	 */
	private SQLiteDatabase mSQLiteDatabase;

	private String[] allColumns = { ListTable.COLUMN_ID,
			ListTable.COLUMN_LISTNAME, ListTable.COLUMN_CREATEDATE };

	public ListHelper(Context context) {
		mSQLiteHelper = new SQLiteHelper(context);
	}

	private void openDB() throws SQLException {
		mSQLiteDatabase = mSQLiteHelper.getWritableDatabase();
	}

	private void closeDB() {
		mSQLiteHelper.close();
	}

	/**
	 * insert returns the new row id, or -1 if the row could not be added; that value is narrowed
	 * to int and stored in the same model object, which is then returned.
	 */
	public ListModel SaveNew(ListModel listModel) throws SQLException {
		ContentValues values = new ContentValues();
		values.put(ListTable.COLUMN_LISTNAME, listModel.getName());
		values.put(ListTable.COLUMN_CREATEDATE, listModel.getCreateDate());

		openDB();
		long insertedID = mSQLiteDatabase.insert(ListTable.TABLE_NAME, null,
				values);
		closeDB();

		listModel.setId((int) insertedID);

		return listModel;
	}

	public boolean rename(ListModel listModel, String newName) {
		boolean result = false;
		// The model is renamed before the write, so it holds the new name even if the write does
		// not happen.
		listModel.setName(newName);
		ContentValues values = new ContentValues();
		values.put(ListTable.COLUMN_ID, listModel.get_id());
		values.put(ListTable.COLUMN_LISTNAME, listModel.getName());
		values.put(ListTable.COLUMN_CREATEDATE, listModel.getCreateDate());
		try {
			openDB();
			// All three columns are written, so the replaced row keeps the list's id and create
			// date and only the name changes.
			mSQLiteDatabase.replace(ListTable.TABLE_NAME, null, values);
			closeDB();
			result = true;
		} catch (SQLException e) {
		}

		return result;
	}

	public boolean delete(ListModel listModel) throws SQLException {
		boolean result = true;

		// - first take count of all listitems related to this list

		String query = String.format("select count (*) from %s where %s = %s",
				ListItemTable.TABLE_NAME, ListItemTable.COLUMN_LISTID,
				listModel.get_id());
		// Items are counted and removed before the list row. For list 7 with 3 items, the count is
		// 3, the items with list id 7 are deleted, and then the list row with id 7 is deleted; the
		// result is true only if that last delete removed at least one row.
		openDB();
		SQLiteStatement statement = mSQLiteDatabase.compileStatement(query);

		Long detailsCount = statement.simpleQueryForLong();
		statement.close();
		if (detailsCount > 0) {
			// - delete all listitems related to this list
			mSQLiteDatabase.delete(ListItemTable.TABLE_NAME,
					ListItemTable.COLUMN_LISTID + "= " + listModel.get_id(),
					null);
		}

		// - delete list
		result = mSQLiteDatabase.delete(ListTable.TABLE_NAME,
				ListTable.COLUMN_ID + "= " + listModel.get_id(), null) > 0;

		closeDB();
		return result;
	}

	public boolean clear(ListModel listModel) throws SQLException {
		openDB();
		mSQLiteDatabase.delete(ListItemTable.TABLE_NAME,
				ListItemTable.COLUMN_LISTID + "= " + listModel.get_id(), null);
		closeDB();

		// Returns true however many items were removed, zero included.
		return true;
	}

	public ArrayList<ListModel> GetAll() throws SQLException {

		ArrayList<ListModel> lst = new ArrayList<ListModel>();

		openDB();

		// No order is given, so lists come back in whatever order SQLite returns them.
		Cursor cursor = mSQLiteDatabase.query(ListTable.TABLE_NAME,
				allColumns, null, null, null, null, null);

		// On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
		// returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ListModel item = new ListModel();
			item.setId(cursor.getInt(0));
			item.setName(cursor.getString(1));
			item.setCreateDate(cursor.getString(2));
			lst.add(item);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		closeDB();
		return lst;
	}

	public ListModel GetByID(int ID) throws SQLException {

		ListModel item = null;

		openDB();

		Cursor cursor = mSQLiteDatabase.query(ListTable.TABLE_NAME, allColumns,
				ListTable.COLUMN_ID + " = " + ID, null, null, null, null);

		// Returns null when no row has this id; if several rows matched, the last one read would
		// win.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			item = new ListModel();
			item.setId(cursor.getInt(0));
			item.setName(cursor.getString(1));
			item.setCreateDate(cursor.getString(2));
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		closeDB();
		return item;
	}

}
