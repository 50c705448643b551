/*
 * Robolectric tests for MainScreen that act as a user would, through menu actions, row taps,
 * long-press menus and dialog buttons. Each test then compares the database, read through
 * ListHelper and ListItemsHelper, with the rows on screen. The static idle and saveList helpers
 * are also used by AddItemsToListScreenTest and Start. Sending is checked by catching the started
 * intents, and for SMS a fake contacts provider answers the phone-number lookup after the test
 * returns a picked contact. Dialog helpers always act on the latest alert dialog, so each step has
 * to open its dialog before typing or clicking.
 */
package easy.shopping.list;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import easy.shopping.list.helpers.ListHelper;
import easy.shopping.list.helpers.ListItemsHelper;
import easy.shopping.list.models.ListItemModel;
import easy.shopping.list.models.ListModel;
import easy.shopping.list.utils.SavedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 10, driven on the main screen as a user does, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs everything queued on the main looper, so work posted by a click has finished before the
	 * next assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Saves a list, then each item under it. The items take list.get_id() after SaveNew, so this
	 * relies on SaveNew filling the model's id. Items get no status and so stay at 0, pending, and
	 * fixed date texts let tests compare them exactly.
	 */
	static ListModel saveList(Context context, String name, String... items) throws Exception {
		ListModel list = new ListModel();
		list.setName(name);
		list.setCreateDate("01-02-2026 10:30");
		new ListHelper(context).SaveNew(list);
		for (String description : items) {
			ListItemModel item = new ListItemModel();
			item.setListId(list.get_id());
			item.setItemDescription(description);
			item.setDateAdded("01-02-2026 10:31");
			new ListItemsHelper(context).AddNew(item);
		}
		return list;
	}

	private MainScreen start() {
		// setup drives the activity through create, start and resume.
		MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
		idle();
		return screen;
	}

	private ListView lists(MainScreen screen) {
		return screen.findViewById(R.id.listViewMyLists);
	}

	private String rowText(MainScreen screen, int position, int viewId) {
		// Looks up a field by id inside the row at that on-screen position.
		return ((TextView) lists(screen).getChildAt(position).findViewById(viewId)).getText().toString();
	}

	/** Long-presses a row and picks the context menu entry with this title. */
	private void contextMenu(MainScreen screen, int position, String title) {
		// A long press opens the context menu, which these tests read as the latest alert dialog.
		lists(screen).getChildAt(position).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		android.widget.ListAdapter entries = menu.getListView().getAdapter();
		for (int i = 0; i < entries.getCount(); i++) {
			// Clicks every entry whose text equals title; with distinct titles that is one click,
			// and with none matching nothing is clicked.
			if (entries.getItem(i).toString().equals(title)) shadowOf(menu).clickOnItem(i);
		}
		idle();
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private EditText input() {
		// The dialog's custom view is cast to EditText, so the new-list and rename dialogs must
		// use a bare EditText as their view.
		return (EditText) shadowOf(dialog()).getView();
	}

	private void type(String text) {
		input().setText(text);
	}

	private void click(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	private ArrayList<ListModel> saved() throws Exception {
		return new ListHelper(context).GetAll();
	}

	private String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	private int themeIcon(MainScreen screen) {
		TypedValue value = new TypedValue();
		// ic_action_new resolves to a different drawable in the light and dark themes, so the
		// resource id shows which theme is applied.
		screen.getTheme().resolveAttribute(R.attr.ic_action_new, value, true);
		return value.resourceId;
	}

	// Start
	@Test
	public void startShowsEveryListWithItsItemCountInTheLightTheme() throws Exception {
		saveList(context, "Groceries", "Milk", "Bread", "Eggs");
		// A list with no items must still show a count of 0.
		saveList(context, "Hardware");

		MainScreen screen = start();

		assertEquals(R.drawable.ic_action_new_light, themeIcon(screen));
		assertEquals("Groceries", rowText(screen, 0, R.id.txtListName));
		assertEquals("3 items", rowText(screen, 0, R.id.txtListSize));
		assertEquals("0 items", rowText(screen, 1, R.id.txtListSize));
	}

	@Test
	public void startWithNoListShowsTheEmptyMessageWhichOpensTheNewListDialog() {
		MainScreen screen = start();

		View empty = screen.findViewById(R.id.empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		// Tapping the empty-state view must open the same dialog as the new-list action.
		empty.performClick();
		assertEquals(screen.getString(R.string.dlg_new_list_title), shadowOf(dialog()).getTitle().toString());
	}

	// New list
	@Test
	public void newListIsSavedWithItsCreationDateAndShownWithNoItems() throws Exception {
		MainScreen screen = start();

		shadowOf(screen).clickMenuItem(R.id.action_new_list);
		type("Party");
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals("Party", saved().get(0).getName());
		// Only the shape of the date is checked, as it comes from the clock.
		assertTrue(saved().get(0).getCreateDate().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
		assertEquals("0 items", rowText(screen, 0, R.id.txtListSize));
		assertEquals(screen.getString(R.string.toast_list_created), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newListWithAnEmptyNameSavesNothing() throws Exception {
		MainScreen screen = start();

		shadowOf(screen).clickMenuItem(R.id.action_new_list);
		// The dialog is confirmed with nothing typed.
		click(AlertDialog.BUTTON_POSITIVE);

		assertTrue(saved().isEmpty());
	}

	// Rename a list
	@Test
	public void renameSavesTheNewNameAndKeepsTheCreationDate() throws Exception {
		saveList(context, "Groceries");
		MainScreen screen = start();

		contextMenu(screen, 0, screen.getString(R.string.string_rename));
		type("Weekend");
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals("Weekend", saved().get(0).getName());
		// The fixed creation text from saveList survives the rename.
		assertEquals("01-02-2026 10:30", saved().get(0).getCreateDate());
		assertEquals("Weekend", rowText(screen, 0, R.id.txtListName));
	}

	@Test
	public void renameToAnEmptyNameKeepsTheOldName() throws Exception {
		saveList(context, "Groceries");
		MainScreen screen = start();

		contextMenu(screen, 0, screen.getString(R.string.string_rename));
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals("Groceries", saved().get(0).getName());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void newListAndRenameInputsShowTheDimenFontSizeOnADenseScreen() throws Exception {
		saveList(context, "Groceries");
		MainScreen screen = start();
		// getDimension returns pixels already scaled for the xxhdpi density, so the match below
		// fails if a dialog applies the dimen in other units; 0.01 allows for float rounding.
		float size = screen.getResources().getDimension(R.dimen.dlg_input_font_size);

		shadowOf(screen).clickMenuItem(R.id.action_new_list);
		assertEquals(size, input().getTextSize(), 0.01f);
		// Cancels the new-list dialog so the rename dialog becomes the latest.
		click(AlertDialog.BUTTON_NEGATIVE);
		contextMenu(screen, 0, screen.getString(R.string.string_rename));
		assertEquals(size, input().getTextSize(), 0.01f);
	}

	// Delete a list: it goes with all its items, and other lists keep theirs
	@Test
	public void deleteRemovesTheListWithItsItemsOnly() throws Exception {
		ListModel groceries = saveList(context, "Groceries", "Milk", "Bread");
		ListModel hardware = saveList(context, "Hardware", "Nails");
		MainScreen screen = start();

		contextMenu(screen, 0, screen.getString(R.string.string_delete));
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals(1, saved().size());
		assertEquals("Hardware", rowText(screen, 0, R.id.txtListName));
		ListItemsHelper items = new ListItemsHelper(context);
		// Counts per list: the deleted list's items are gone while Hardware keeps its one item.
		assertEquals(0, items.GetListCount(groceries.get_id()));
		assertEquals(1, items.GetListCount(hardware.get_id()));
	}

	// Clear a list
	@Test
	public void clearRemovesTheItemsAndKeepsTheList() throws Exception {
		ListModel groceries = saveList(context, "Groceries", "Milk", "Bread");
		MainScreen screen = start();

		contextMenu(screen, 0, screen.getString(R.string.string_clear));
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals(0, new ListItemsHelper(context).GetListCount(groceries.get_id()));
		assertEquals(1, saved().size());
		// The row's count refreshes to 0 while the list itself stays.
		assertEquals("0 items", rowText(screen, 0, R.id.txtListSize));
	}

	@Test
	public void clearAndSendOnAnEmptyListShowTheEmptyListMessageAndOnlyBack() throws Exception {
		saveList(context, "Groceries");
		MainScreen screen = start();

		// Both actions share the empty-list rule: the message, a hidden positive button and a
		// negative button labelled back, which closes the dialog before the next round.
		for (int action : new int[] { R.string.string_clear, R.string.string_send }) {
			contextMenu(screen, 0, screen.getString(action));
			assertEquals(screen.getString(R.string.string_empty_list), message());
			assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
			assertEquals(screen.getString(R.string.string_back),
					dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			click(AlertDialog.BUTTON_NEGATIVE);
		}
	}

	// Send by email
	@Test
	public void sendByEmailPreviewsTheItemsThenOffersAMailWithTheTitledList() throws Exception {
		saveList(context, "Groceries", "Milk", "Bread");
		MainScreen screen = start();

		contextMenu(screen, 0, screen.getString(R.string.string_send));
		// newest first, joined by CRLF, and no title in the preview
		assertEquals("- Bread\r\n- Milk", message());
		click(AlertDialog.BUTTON_POSITIVE);

		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// The mail intent arrives wrapped in a chooser and is read back from EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Shopping list - Groceries", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Unlike the preview, the body starts with the titled subject line, joined to the items by
		// CRLF.
		assertEquals("Shopping list - Groceries\r\n- Bread\r\n- Milk", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	// Send by SMS: the test plays the contact picker and the contacts provider
	@Test
	public void sendBySmsSendsTheTitledListToThePickedNumber() throws Exception {
		saveList(context, "Groceries", "Milk");
		// Row URI of a picked phone contact; the fake provider answers only for it.
		final Uri phoneRow = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			// Returns the columns asked for, with one row only for phoneRow; addRow with one value
			// throws unless exactly one column is requested, so the lookup must ask for the number
			// alone.
			public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
				MatrixCursor cursor = new MatrixCursor(columns);
				if (uri.equals(phoneRow)) cursor.addRow(new Object[] { "+1 555 0100" });
				return cursor;
			}
			// Required by ContentProvider; these return empty answers.
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String s, String[] a) { return 0; }
			public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
		});
		MainScreen screen = start();

		contextMenu(screen, 0, screen.getString(R.string.string_send));
		// The negative button of the send dialog picks SMS.
		click(AlertDialog.BUTTON_NEGATIVE);

		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, picker.getType());
		// Hands back the picked row as a picker would, which makes MainScreen query the fake
		// provider.
		shadowOf(screen).receiveResult(picker, MainScreen.RESULT_OK, new Intent().setData(phoneRow));

		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The number read from the provider becomes the smsto address.
		assertEquals(Uri.parse("smsto:+1 555 0100"), sms.getData());
		assertEquals("Shopping list - Groceries\r\n- Milk", sms.getStringExtra("sms_body"));
	}

	// Switch theme: light and dark alternate, both ways
	@Test
	public void themeMenuAlternatesLightAndDarkAndRecreatesTheScreen() {
		// Kept as a controller and read again after each click, since switching theme recreates
		// the screen.
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();

		shadowOf(controller.get()).clickMenuItem(R.id.action_theme);
		idle();
		// The choice is stored under the theme key, alternating dark then light.
		assertEquals("dark", SavedPrefs.getSavedPrefs("theme", context));
		assertEquals(R.drawable.ic_action_new_dark, themeIcon(controller.get()));

		shadowOf(controller.get()).clickMenuItem(R.id.action_theme);
		idle();
		assertEquals("light", SavedPrefs.getSavedPrefs("theme", context));
		assertEquals(R.drawable.ic_action_new_light, themeIcon(controller.get()));
	}

	// Open a list
	@Test
	public void tappingARowOpensTheItemsScreenForThatList() throws Exception {
		saveList(context, "Groceries");
		ListModel hardware = saveList(context, "Hardware");
		MainScreen screen = start();

		ListView lists = lists(screen);
		// Taps the second row; the extra must equal Hardware's saved id, and -1 shows a missing
		// extra.
		lists.performItemClick(lists.getChildAt(1), 1, 0);

		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(AddItemsToListScreen.class.getName(), open.getComponent().getClassName());
		assertEquals(hardware.get_id(), open.getIntExtra("ListID", -1));
	}

	// Ad banner
	@Test
	public void adWrapperHoldsTheBannerAndHidesWhenNoAdComes() {
		MainScreen screen = start();

		LinearLayout wrapper = screen.findViewById(R.id.adMobWrapper);
		// The wrapper's first child is the banner view.
		assertTrue(wrapper.getChildAt(0) instanceof AdView);
		// Gone because no ad arrives during the test.
		assertEquals(View.GONE, wrapper.getVisibility());
	}
}
