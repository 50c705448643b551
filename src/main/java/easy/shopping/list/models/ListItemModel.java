/*
 * Plain data holder for one item row with no checks: the item's own id, the id of its list, its
 * text, the date-added text and the numeric status the screens toggle.
 */
package easy.shopping.list.models;

/**
 * An item of a shopping list as stored in the listitems table; status 0 is pending, 1 purchased.
 */
public class ListItemModel {
	private int id;
	private int listId;
	private String itemDescription;
	/**
	 * Held as the formatted text the screen writes, not as a date value.
	 */
	private String dateAdded;
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
