/*
 * Screen for a single shopping list: it reads the list id from the launching intent, shows that
 * list's items in a ListView and offers suggestions on the entry field. Each change (adding from
 * the field, toggling purchased or deleting from the tap dialog) is written through the helpers
 * first. After that, populateListItems reloads the items from the database and swaps in a new
 * adapter, so the screen never edits its adapter in place. Voice input only fills the field, and
 * adding still goes through the new-item menu action. The static item list is shared by the
 * adapter and the tap listener, which indexes it by row position.
 */
package easy.shopping.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import easy.shopping.list.helpers.ListHelper;
import easy.shopping.list.helpers.ListItemsHelper;
import easy.shopping.list.helpers.SuggestionsHelper;
import easy.shopping.list.listadapters.ListItemAdapter;
import easy.shopping.list.models.ListItemModel;
import easy.shopping.list.models.ListModel;
import easy.shopping.list.utils.Ads;
import easy.shopping.list.utils.Themes;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the items of one shopping list (extra "ListID") and allows to add them by typing, from the
 * suggestions or by voice, mark them purchased and delete them
 *
 */
public class AddItemsToListScreen extends Activity {

	/**
	 * Tags the recogniser request so onActivityResult only takes results that come back for it.
	 */
	private static final int SPEECH_REQUEST_CODE = 1002;
	// Status codes of the listitems table, as the item adapter reads them.
	private static final int STATUS_CODE_PENDING = 0;
	private static final int STATUS_CODE_DONE = 1;
	/**
	 * Static, so it is shared by every instance of this screen; it is the same list object the
	 * adapter shows, which keeps a tapped row's position valid as an index into it.
	 */
	static ArrayList<ListItemModel> listItemsArrayList = null;
	/**
	 * Falls back to 0 when the launching intent lacks the ListID extra.
	 */
	int listID;
	ListItemAdapter listItemAdapter;
	AutoCompleteTextView txtNewItemDescription;
	ListHelper listHelper;
	ListItemsHelper listItemsHelper;
	SuggestionsHelper suggestionsHelper;
	ListView listViewItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Themes.setUpTheme(this);

		setContentView(R.layout.screen_additemstolist);

		Ads.requestAds(this);

		listHelper = new ListHelper(this);
		listItemsHelper = new ListItemsHelper(this);
		suggestionsHelper = new SuggestionsHelper(this);

		listID = getIntent().getIntExtra("ListID", 0);

		try {
			// A null result leaves the activity's default title; a database error is only printed.
			ListModel listModel = listHelper.GetByID(listID);
			if (listModel != null) {
				setTitle(listModel.getName());
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		txtNewItemDescription = findViewById(R.id.txtNewItemDescription);
		listViewItems = findViewById(R.id.listItemDetails);

		//listener to get selected item, and offer to mark it purchased or delete it
		listViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				itemActionsDialog(listItemsArrayList.get(position));
			}
		});

		// Items load before suggestions; both need the views looked up above.
		populateListItems();
		populateSuggestions();
	}

	private void populateListItems() {

		try {
			// Reloaded from the database on every call, so the order shown is whatever
			// GetListItems returns.
			listItemsArrayList = listItemsHelper.GetListItems(listID);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		// A fresh adapter over the new list replaces the old one instead of notifying it of
		// changes.
		listItemAdapter = new ListItemAdapter(this, listItemsArrayList);
		listViewItems.setAdapter(listItemAdapter);
	}

	private void populateSuggestions() {

		try {
			// Rebuilt after each add so a newly saved name is offered at once.
			txtNewItemDescription.setAdapter(new ArrayAdapter<String>(this, R.layout.suggestions_item,
					suggestionsHelper.GetSuggestions()));
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.list_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.action_new_item:

				// Takes the field's current text as it stands; the empty check happens in
				// addNewItem.
				addNewItem(txtNewItemDescription.getText().toString());
				break;

			case R.id.action_speech_input:

				startSpeechInput();
				break;
			default:

				return super.onOptionsItemSelected(item);
		}
		// Returning true marks the two handled actions as consumed; other ids go to the
		// superclass.
		return true;
	}

	/**
	 * Only a zero-length string is refused, so text of spaces alone is still saved.
	 */
	private void addNewItem(String itemDescription) {

		// An empty field adds nothing.
		if (itemDescription.length() == 0) {
			return;
		}

		ListItemModel item = new ListItemModel();
		item.setListId(listID);
		item.setItemDescription(itemDescription);
		// Written as MainScreen writes a list's creation date.
		item.setDateAdded(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
		// New items always start pending.
		item.setStatus(STATUS_CODE_PENDING);

		try {
			listItemsHelper.AddNew(item);
			// Runs only when AddNew did not throw, so a failed insert saves no suggestion.
			suggestionsHelper.SaveSuggestion(itemDescription);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		// The field is cleared and both views reloaded even when saving failed.
		txtNewItemDescription.setText("");
		populateListItems();
		populateSuggestions();
	}

	private void startSpeechInput() {

		Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.speech_title));

		//check if the device has a speech recogniser
		if (getPackageManager().queryIntentActivities(speechIntent, 0).size() == 0) {

			Toast.makeText(getBaseContext(), getResources().getString(R.string.toast_no_speech_service),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only when at least one activity resolves the intent.
		startActivityForResult(speechIntent, SPEECH_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// All three checks must pass; a cancelled recognition leaves the field unchanged.
		if (resultCode == RESULT_OK && requestCode == SPEECH_REQUEST_CODE && data != null) {

			// The recogniser returns its phrases best first.
			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (matches != null && matches.size() > 0) {
				// Fills the field without adding it, e.g. results "oat milk", "goat milk" put "oat
				// milk" there and the user still presses the new-item action.
				txtNewItemDescription.setText(matches.get(0));
			}
		}
	}

	/**
	 * model is the object held in the shown list, so the status change below alters it in memory
	 * before the database is written.
	 */
	private void itemActionsDialog(final ListItemModel model) {

		AlertDialog.Builder itemDialog = new AlertDialog.Builder(this);
		itemDialog.setTitle(model.getItemDescription());

		// Purchased turns a pending item purchased and a purchased one pending again.
		itemDialog.setPositiveButton(R.string.qck_action_purchased, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialogInterface, int i) {

				// Example: status 1 becomes 0, while 0 or any other value becomes 1.
				model.setStatus(model.getStatus() == STATUS_CODE_DONE ? STATUS_CODE_PENDING : STATUS_CODE_DONE);
				try {
					listItemsHelper.UpdateItemStatus(model);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
				// Reloading replaces the in-memory list with what the database now holds.
				populateListItems();
			}
		});

		itemDialog.setNegativeButton(R.string.qck_action_delete, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialogInterface, int i) {

				try {
					// Removes the row for the model passed in; the reload then drops it from view.
					listItemsHelper.Delete(model);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
				populateListItems();
			}
		});

		itemDialog.create().show();
	}
}
