/*
 * Plain holder for one list row; the id's getter is named get_id while its setter is setId.
 */
package easy.shopping.list.models;

/**
 * A shopping list as stored in the lists table.
 */
public class ListModel {
	private int _id;
	private String name;
	private String createDate;

	public int get_id() {
		return _id;
	}

	public void setId(int id) {
		_id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
