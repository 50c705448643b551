package easy.shopping.list.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import easy.shopping.list.tables.SuggestionsTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Records item names that have been entered, for later use as suggestions, and reads them back.
 * Like the other helpers, each method opens the shared database and closes it again before
 * returning.
 */
public class SuggestionsHelper {
	static SuggestionsTable suggestionsTable;
	private SQLiteHelper mSQLiteHelper;
	private SQLiteDatabase mSQLiteDatabase;

	public SuggestionsHelper(Context context) {
		mSQLiteHelper = new SQLiteHelper(context);
	}

	private void openDB() throws SQLException {
		mSQLiteDatabase = mSQLiteHelper.getWritableDatabase();
	}

	private void closeDB() {
		mSQLiteHelper.close();
	}

	/**
	 * Descriptions are lowercased with the default locale both for the lookup and for the stored
	 * value, so "Milk" and "MILK" are both stored once, as "milk". The insert runs only when the
	 * count of matching rows is 0, so a repeated description adds nothing.
	 */
	public void SaveSuggestion(String itemDescription) throws SQLException {

		String query = String.format("select count (*) from %s where %s = ?",
				SuggestionsTable.TABLE_NAME, SuggestionsTable.COLUMN_ITEMNAME);

		ContentValues values = new ContentValues();

		values.put(SuggestionsTable.COLUMN_ITEMNAME,
				itemDescription.toLowerCase(Locale.getDefault()));

		openDB();
		SQLiteStatement statement = mSQLiteDatabase.compileStatement(query);
		// The description is bound as a parameter instead of being written into the SQL text, so
		// quotes in item names do not break the query.
		statement.bindString(1, itemDescription.toLowerCase(Locale.getDefault()));
		Long result = statement.simpleQueryForLong();
		statement.close();

		if (result == 0) {
			mSQLiteDatabase.insert(SuggestionsTable.TABLE_NAME, null, values);
		}
		closeDB();
	}

	public ArrayList<String> GetSuggestions() throws SQLException {
		ArrayList<String> lst = new ArrayList<String>();

		String[] selectColumns = { SuggestionsTable.COLUMN_ITEMNAME };

		openDB();

		// The leading true makes the query distinct; no order is given, so names come back in
		// whatever order SQLite returns them.
		Cursor cursor = mSQLiteDatabase.query(true,
				SuggestionsTable.TABLE_NAME, selectColumns, null, null, null,
				null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			lst.add(cursor.getString(0));
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		closeDB();

		return lst;
	}
}
