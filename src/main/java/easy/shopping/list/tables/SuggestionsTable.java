/*
 * Names the suggestions table and builds its two-column CREATE TABLE statement.
 */
package easy.shopping.list.tables;

public class SuggestionsTable {
	// Database table
	public static String TABLE_NAME = "suggestions";
	public static String COLUMN_ID = "_id";
	/**
	 * Uses the same column name, itemdescription, as the description column of the list items
	 * table.
	 */
	public static String COLUMN_ITEMNAME = "itemdescription";


	public static String createTable() {
		// Database creation sql statement
		String DATABASE_CREATE = String.format("CREATE TABLE %s (", TABLE_NAME);
		DATABASE_CREATE += String.format("%s INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ",COLUMN_ID);
		DATABASE_CREATE += String.format("%s TEXT NOT NULL )",COLUMN_ITEMNAME);
		return DATABASE_CREATE;
	}
}
