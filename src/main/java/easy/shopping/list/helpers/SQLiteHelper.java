/*
 * Creates and opens the database that the list, item and suggestion helpers share, building all
 * three tables when the database is first created. onUpgrade ignores the old and new version
 * numbers: it drops the item, list and suggestion tables and rebuilds them through onCreate, so
 * every stored row is discarded.
 */
package easy.shopping.list.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import easy.shopping.list.tables.ListItemTable;
import easy.shopping.list.tables.ListTable;
import easy.shopping.list.tables.SuggestionsTable;

public class SQLiteHelper extends SQLiteOpenHelper {

	static final String DB_NAME = "easylist";

	/**
	 * Raising this number makes existing installs run onUpgrade, which deletes all their data.
	 */
	static final int DATABASE_VERSION = 1;
	ListTable listTable;
	ListItemTable listItemTable;
	SuggestionsTable suggestionsTable;

	public SQLiteHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

		sqLiteDatabase.execSQL(ListTable.createTable());
		sqLiteDatabase.execSQL(ListItemTable.createTable());
		sqLiteDatabase.execSQL(SuggestionsTable.createTable());
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "
				+ ListItemTable.TABLE_NAME);
		sqLiteDatabase
				.execSQL("DROP TABLE IF EXISTS " + ListTable.TABLE_NAME);
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "
				+ SuggestionsTable.TABLE_NAME);
		onCreate(sqLiteDatabase);
	}
}
