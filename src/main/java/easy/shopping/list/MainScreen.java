/*
 * Shows the user's shopping lists in a ListView and runs every list operation through dialogs
 * built on demand. ListHelper reads and changes list rows, and ListItemsHelper supplies a list's
 * items. After any successful create, rename, clear or delete, populateShoppingLists reloads all
 * lists and rebuilds the adapter. A tap opens AddItemsToListScreen with the list id, and a long
 * press opens a context menu whose choice is looked up by position in the static
 * listNameArrayList. Sending by SMS spans two callbacks: sendList stores the chosen list in
 * selectedListItem and launches the contact picker, then onActivityResult reads the picked number
 * and builds the text.
 */
package easy.shopping.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import easy.shopping.list.helpers.ListHelper;
import easy.shopping.list.helpers.ListItemsHelper;
import easy.shopping.list.helpers.TypefaceHelper;
import easy.shopping.list.listadapters.ListAdapter;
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
 * The application's main screen, displays all the user's shopping lists, and allows to manage them
 * (create, delete, rename, clear, send), also provides set of options and settings
 *
 */
public class MainScreen extends Activity {

	/**
	 * Request code passed to startActivityForResult in launchContactPicker and matched in
	 * onActivityResult to recognise the contact picker's reply.
	 */
	private static final int CONTACT_PICKER_RESULT = 1001;
	/**
	 * Holds the text last confirmed in the new-list dialog; it is written on OK before the length
	 * check.
	 */
	static String newListName;
	/**
	 * The list chosen for SMS sending, kept between sendList and onActivityResult because the
	 * picker result arrives in a separate callback; it is reset to null once an OK result for the
	 * picker is handled.
	 */
	static ListModel selectedListItem = null;
	/**
	 * Replaced on every populateShoppingLists call and handed to the adapter, so a ListView
	 * position indexes the same element here; the click and context-menu handlers depend on that.
	 */
	static ArrayList<ListModel> listNameArrayList = null;
	ListAdapter arrayAdapter;
	TextView emptyList;
	ListHelper listHelper;
	ListItemsHelper listItemsHelper;
	ListView listViewLists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Runs before setContentView so whatever theme it applies is in place when the layout is
		// inflated; the theme menu action relies on recreate() passing through here again.
		Themes.setUpTheme(this);

		setContentView(R.layout.screen_main);

		Ads.requestAds(this);

		listHelper = new ListHelper(this);
		listItemsHelper = new ListItemsHelper(this);

		listViewLists =  findViewById(R.id.listViewMyLists);
		emptyList = this.findViewById(R.id.empty);
		// The empty TextView is shown instead of the list whenever the adapter has no rows, and
		// tapping it opens the new-list dialog.
		listViewLists.setEmptyView(emptyList);

		//listener to get selected list, and fire screen for the list items, by opening AddItemsToListScreen
		listViewLists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position matches the index in listNameArrayList because the adapter is built
				// from that same list.
				ListModel item = listNameArrayList.get(position);
				Intent mIntent = new Intent(getApplicationContext(), AddItemsToListScreen.class);
				// The opened screen receives the list id under the "ListID" key.
				mIntent.putExtra("ListID", item.get_id());
				startActivity(mIntent);
			}

		});

		//linking context menu to shopping lists 
		registerForContextMenu(listViewLists);

		//populate shopping list data
		populateShoppingLists(); 

		TypefaceHelper typefaceHelper = new TypefaceHelper(this);
		emptyList.setTypeface(typefaceHelper.getRobotoMediumTypeFace());

		//If no data in listview tell user what to do, add new list
		emptyList.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				createNewListDialog().show();
			}
		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		menu.setHeaderTitle(R.string.ctx_title);
		menu.setHeaderIcon(R.drawable.ic_options);
		inflater.inflate(R.menu.list_ctx_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		ListModel listModel;
		// The menu info carries the long-pressed row position used below; for example, a long
		// press on the third row gives position 2 and listNameArrayList.get(2).
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {

			case R.id.ctx_delete_list:
				//delete list
				listModel = listNameArrayList.get(info.position);
				if (listModel != null) {
					deleteList(listModel);
				}
				break;

			case R.id.ctx_rename_list:
				//rename list
				listModel = listNameArrayList.get(info.position);
				if (listModel != null) {
					renameList(listModel);
				}
				break; 			

			case R.id.ctx_clear_list:
				//clear list items
				listModel = listNameArrayList.get(info.position);
				if (listModel != null) {
					clearList(listModel);
				}
				break;

			case R.id.ctx_send_list:
				//sending the items list by sms or email
				listModel = listNameArrayList.get(info.position);
				if (listModel != null) {
					sendList(listModel);
				}
				break;
		}
		// Returns true for every item, including ids the switch does not handle.
		return true;
	}

	@Override
	protected void onResume() {

		// Reloads from the database each time the screen returns to the foreground, so changes
		// made in AddItemsToListScreen show here; on first start this follows the load already
		// done in onCreate.
		populateShoppingLists();
		super.onResume();
	}

	/**
	 * Reads all lists through ListHelper and attaches a fresh ListAdapter. If GetAll throws
	 * SQLException, listNameArrayList keeps its previous contents and those are shown again;
	 * adapter failures are only printed.
	 */
	private void populateShoppingLists() {

		try {
			listNameArrayList = listHelper.GetAll();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}

		try {
			arrayAdapter = new ListAdapter(this, listNameArrayList);
			listViewLists.setAdapter(arrayAdapter);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {

		switch (item.getItemId()) {

			case R.id.action_new_list:

				createNewListDialog().show();
				break;				

			case R.id.action_theme:

				Themes.switchTheme(this);
				// recreate() rebuilds the activity, so onCreate calls Themes.setUpTheme again
				// after the switch.
				this.recreate();
				break;
			default:

				// Unhandled items go to the framework, whose result is returned instead of true.
				return super.onOptionsItemSelected(item);			
		}
		return true;
	}

	/**
	 * Builds the dialog but does not show it; callers call show() on the result.
	 */
	private Dialog createNewListDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dlg_new_list_title);
		builder.setIcon(R.drawable.ic_new);

		final EditText input = new EditText(this);
		input.setHint(R.string.dlg_new_list_hint);
		builder.setView(input);

		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		input.requestFocus();
		input.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.dlg_input_font_size));

		builder.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				newListName = input.getText().toString();

				// The && short-circuit means saveNewList runs only for non-empty text. A name made
				// only of spaces still passes, because only the length is checked, and the lists
				// refresh only when the save returns true.
				if ((newListName.length() > 0)&& (saveNewList(newListName))) {

					populateShoppingLists();
					Toast.makeText(getBaseContext(), getResources().getString(R.string.toast_list_created),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		builder.setNegativeButton (R.string.string_cancel, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				//Canceled
			}
		});

		return builder.create();
	}

	/**
	 * Stamps the new list with the current time as day-month-year and 24-hour hours:minutes. The
	 * US locale keeps the digits and format the same whatever the device language. It returns
	 * false, without rethrowing, when SaveNew throws SQLException.
	 */
	private boolean saveNewList(String newListName) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
		String strCreateDate = dateFormatter.format(new Date());

		ListModel item = new ListModel();
		item.setName(newListName);
		item.setCreateDate(strCreateDate);
		
		try {
			listHelper.SaveNew(item);

			return true;
		}
		catch (SQLException e) {

			e.printStackTrace();

			return false;
		}
	}	

	//delete shopping list and all related list items
	private void deleteList(final ListModel model) {

		try {

			//delete what is currently selected
			final AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
			deleteDialog.setTitle(getResources().getString(R.string.string_delete) + ": "+ model.getName());
			deleteDialog.setMessage(getResources().getString(R.string.dlg_del_list_msg));
			deleteDialog.setIcon(R.drawable.ic_delete);
			deleteDialog.setPositiveButton(R.string.string_delete,new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialogInterface, int i) {

					try {

						// Deletion runs only after the user confirms; the lists are reloaded and
						// the toast shown only when delete reports true.
						if (listHelper.delete(model)){

							//refresh lists
							populateShoppingLists();

							Toast.makeText(getBaseContext(), getResources().getString(R.string.toast_list_deleted),
									Toast.LENGTH_SHORT).show();
						}
					}
					catch (SQLException e) {
						e.printStackTrace();
					}
				}
			});
			deleteDialog.setNegativeButton(R.string.string_cancel,new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialogInterface, int i) {

					dialogInterface.dismiss();
				}
			});
			AlertDialog alertDialog = deleteDialog.create();
			alertDialog.show();
		}	  			

		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void renameList(final ListModel model) {

		try {

			AlertDialog.Builder renameDialog = new AlertDialog.Builder(this);
			renameDialog.setTitle(getResources().getString(R.string.string_rename) + ": "+ model.getName() );				

			renameDialog.setIcon(R.drawable.ic_rename);

			//Add EditText for new list name
			final EditText input = new EditText(this);
			input.setHint(R.string.dlg_rnm_list_hint);
			renameDialog.setView(input);

			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			input.requestFocus();
			input.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.dlg_input_font_size));

			//OK - rename Shopping List
			renameDialog.setPositiveButton(R.string.string_ok,new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {

					String listNewName = input.getText().toString();

					//check if user left new name empty
					if (listNewName.equalsIgnoreCase("")){
						// An empty entry is replaced by the current name, so rename still runs,
						// with the name unchanged.
						listNewName = model.getName();
					}

					try {

						// Only a true result refreshes the lists and shows the toast; a false
						// result leaves the screen as it was.
						if (listHelper.rename(model , listNewName)){

							//refresh lists
							populateShoppingLists(); 
							Toast.makeText(getBaseContext(), getResources().getString(R.string.toast_list_renamed),
									Toast.LENGTH_SHORT).show();
						}
					}

					catch (Exception e) {

					}
				}
			});

			//Cancel
			renameDialog.setNegativeButton(R.string.string_cancel,new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// Canceled.
				}
			});			

			AlertDialog alertDialog = renameDialog.create();
			alertDialog.show();				
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void clearList(final ListModel model) {

		try {

			//get count of list items
			ArrayList<ListItemModel> listDetails = listItemsHelper.GetListItems(model.get_id());

			//clear what is currently selected
			AlertDialog.Builder clearDialog = new AlertDialog.Builder(this);
			clearDialog.setIcon(R.drawable.ic_clear);
			clearDialog.setTitle(getResources().getString(R.string.string_clear) + ": "+ model.getName());

			//check if listview has data
			if (listDetails.size() > 0 ) {

				clearDialog.setMessage(getResources().getString(R.string.dlg_clr_list_msg));
				clearDialog.setPositiveButton(R.string.string_yes,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialogInterface, int i) {

								try {
									//clear list items
									if (listHelper.clear(model)){

										// Reloads the lists after a successful clear so the screen
										// reflects the database.
										populateShoppingLists();
										Toast.makeText(getBaseContext(), getResources().getString(R.string.toast_list_cleared),
												Toast.LENGTH_SHORT).show();
									}
								}
								catch (SQLException e) {
									e.printStackTrace();
								}
							}
						});

				clearDialog.setNegativeButton(R.string.string_no,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialogInterface, int i) {

								dialogInterface.dismiss();
							}
						});
			}
			else
			{
				clearDialog.setMessage(getResources().getString(R.string.string_empty_list));
				clearDialog.setNegativeButton(R.string.string_back,new DialogInterface.OnClickListener()
				{

					public void onClick(DialogInterface dialogInterface, int i) {

						dialogInterface.dismiss();
					}
				});
			}

			AlertDialog alertDialog = clearDialog.create();
			alertDialog.show();
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//sending the items list by sms or email
	private void sendList(final ListModel model) {

		try {

			// The items are loaded only to decide whether sending is offered; getListAsMessage
			// reads them again to build the preview text.
			ArrayList<ListItemModel> listDetails = listItemsHelper.GetListItems(model.get_id());

			//sending the currently selected list, will select by which method to send by SMS or Email
			AlertDialog.Builder sendDialog = new AlertDialog.Builder(this);
			sendDialog.setTitle(getResources().getString(R.string.string_send) + ": "+ model.getName() );                     

			// Passing false leaves out the title line, so the preview shows only the item lines;
			// the dialog title already names the list.
			String listMessage = getListAsMessage(model, false);

			sendDialog.setMessage(listMessage);
			sendDialog.setIcon(R.drawable.ic_send);

			//check if listview has data
			if(listDetails.size()!= 0) {
				// Email is bound to the positive button and SMS to the negative button, so both
				// send routes fit in one dialog.
				sendDialog.setPositiveButton(R.string.dlg_send_list_email,new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialogInterface, int i) {					

						sendShoppingListByEMAIL(model);
						dialogInterface.dismiss();
					}
				});

				sendDialog.setNegativeButton(R.string.dlg_send_list_sms,new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialogInterface, int i) {					

						// Stored before the picker starts because onActivityResult receives only
						// the request code and the picked contact, not the list.
						selectedListItem = model;
						launchContactPicker();
						dialogInterface.dismiss();
					}
				});
			}
			else
			{
				// Replaces the preview with the empty-list notice and offers only Back, so nothing
				// is sent for a list without items.
				sendDialog.setMessage(getResources().getString(R.string.string_empty_list));
				sendDialog.setNegativeButton(R.string.string_back,new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialogInterface, int i) {					

						dialogInterface.dismiss();
					}
				});
			}

			AlertDialog alertDialog = sendDialog.create();
			alertDialog.show();
		}

		catch (Exception ex) {
		}
	}

	public void launchContactPicker() {
		//launch the contact picker intent so user can pick contact
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// Setting the phone content type makes the picker return a phone data URI, which lets
		// onActivityResult query the NUMBER column directly.
		contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
		startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results other than RESULT_OK are ignored and leave selectedListItem as it was.
		if (resultCode == RESULT_OK) {

			String phoneNumberSelected;

			switch (requestCode) {
				case CONTACT_PICKER_RESULT:

					if(data != null) {

						Uri contactData = data.getData();

						if (contactData != null) {

							Cursor c =  null;

							try {

								c = getContentResolver().query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},null,null,null);

								// Only the first row is used; moveToFirst returns false for an
								// empty cursor, and then nothing is sent.
								if (c != null && c.moveToFirst()) {

									phoneNumberSelected  = c.getString(0);
									sendShoppingListBySMS(selectedListItem, phoneNumberSelected );
								}
							}

							catch (Exception ex) {

								ex.printStackTrace();
							}

							finally {

								// The cursor is closed in finally on every path, including when
								// the query or the SMS start throws.
								if (c != null) {
									c.close();
								}
							}
						}
					}

					// Cleared after any OK result for this request code, whether or not a number
					// was found.
					selectedListItem = null;
				break;
			}
		}
	}

	/**
	 * Builds plain text from the list's items, with one "- description" per line, joined by CRLF
	 * and no trailing line break. For example, with addTitle true, a list named Weekly holding
	 * Milk and Bread gives the shopping-list string + " - Weekly\r\n- Milk\r\n- Bread". With
	 * addTitle false and no items it returns the empty-list string, and any exception returns "".
	 */
	private String getListAsMessage(ListModel model , boolean addTitle)	{

		String listMessage = "";

		try {

			ArrayList<ListItemModel> listDetails = listItemsHelper.GetListItems(model.get_id());

			if (addTitle) {

				listMessage = getResources().getString(R.string.string_shopping_list) + " - "+ model.getName() + "\r\n";
			}

			for (int i = 0; i < listDetails.size(); i++) {

				listMessage += "- " +  listDetails.get(i).getItemDescription();

				// Skips the separator after the last item, so three items produce exactly two
				// CRLFs.
				if (i != listDetails.size() -1) {
					//don't add new line for last item of list
					listMessage += "\r\n";
				}
			}

			// When addTitle is false and the loop appended nothing, listMessage is still the
			// initial literal, so the comparison holds and the empty-list text is used. With
			// addTitle true, a list without items gives only the title line.
			if (!addTitle && listMessage == "") {
				//No items on the list
				listMessage = getResources().getString(R.string.string_empty_list);
			}
		}

		catch (Exception e) {
			e.printStackTrace();

			listMessage = "";
		}

		return listMessage;
	}

	private void sendShoppingListBySMS(ListModel model, String phoneNumber) {

		try {

			String message = getListAsMessage(model, true);
			// The smsto: URI addresses the picked number, and the "sms_body" extra fills in the
			// message text in the messaging app that opens.
			Uri smsUri = Uri.parse("smsto:" + phoneNumber);
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
			sendIntent.putExtra("sms_body", message);
			startActivity(sendIntent);
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendShoppingListByEMAIL(ListModel model) {

		//send list as email, get the message and subject from list items
		String mailSubject = getResources().getString(R.string.string_shopping_list) + " - "+ model.getName() ;
		String mailMessage = getListAsMessage(model, true);

		// ACTION_SEND with subject and text extras; the message/rfc822 type limits the chooser to
		// apps that handle email-style messages.
		Intent mailClient = new Intent(Intent.ACTION_SEND);
		mailClient.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
		mailClient.putExtra(Intent.EXTRA_TEXT, mailMessage);
		mailClient.setType("message/rfc822");
		// createChooser shows the app picker every time, with the given title, instead of opening
		// a default app.
		startActivity(Intent.createChooser(mailClient, this.getResources().getString(R.string.string_email_chooser)));
	}

}
