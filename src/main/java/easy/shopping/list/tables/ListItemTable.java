/*
 * Holds the table and column names for shopping list items and builds the SQL that creates that
 * table.
 */
package easy.shopping.list.tables;

public class ListItemTable {
	// Database table
	public static String TABLE_NAME = "listitems";
	public static String COLUMN_ID = "_id";
	public static String COLUMN_LISTID = "listid";
	public static String COLUMN_ITEM_DESCRIPTION = "itemdescription";
	public static String COLUMN_DATEADDED = "dateadded";
	public static String COLUMN_STATUS = "status";

	public static String createTable() {
		// Database creation sql statement
		String DATABASE_CREATE = String.format("CREATE TABLE %s (",TABLE_NAME);
		DATABASE_CREATE += String.format("%s INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ",COLUMN_ID);
		DATABASE_CREATE += String.format("%s INTEGER NOT NULL, ",COLUMN_LISTID);
		DATABASE_CREATE += String.format("%s TEXT NOT NULL, ",COLUMN_ITEM_DESCRIPTION);
		DATABASE_CREATE += String.format("%s TEXT NOT NULL, ",COLUMN_DATEADDED);
		// The last column closes the statement with a parenthesis instead of a comma; status
		// becomes 0 when an insert leaves it out.
		DATABASE_CREATE += String.format("%s INT NOT NULL DEFAULT 0)",COLUMN_STATUS);
		return DATABASE_CREATE;
	}
}
