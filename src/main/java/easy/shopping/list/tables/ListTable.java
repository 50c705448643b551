/*
 * Names the table of shopping lists and its columns, and builds its CREATE TABLE statement.
 */
package easy.shopping.list.tables;

public class ListTable {
	// Database table
	public static String TABLE_NAME = "lists";
	public static String COLUMN_ID = "_id";
	public static String COLUMN_LISTNAME = "name";
	public static String COLUMN_CREATEDATE = "createdate";

	public static String createTable() {
		// Database creation sql statement
		String DATABASE_CREATE = String.format("CREATE TABLE %s (", TABLE_NAME);
		DATABASE_CREATE += String.format("%s INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ",COLUMN_ID);
		DATABASE_CREATE += String.format("%s TEXT NOT NULL, ",COLUMN_LISTNAME);
		// The result reads CREATE TABLE lists (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
		// name TEXT NOT NULL, createdate TEXT NOT NULL ).
		DATABASE_CREATE += String.format("%s TEXT NOT NULL )",COLUMN_CREATEDATE);
		return DATABASE_CREATE;
	}
}
