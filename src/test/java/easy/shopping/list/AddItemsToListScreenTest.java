/*
 * Robolectric tests that work the items screen through its own views, menu actions and item
 * dialog, then check what both the screen and the database show. Lists are seeded with
 * MainScreenTest.saveList, and idle runs the main looper after each action so reloads finish
 * before asserting. A screen is opened either by tapping a row on a real main screen, which also
 * checks the ListID hand-off, or straight from an intent. The speech tests register or omit a fake
 * recogniser activity to choose which path startSpeechInput takes.
 */
package easy.shopping.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.speech.RecognizerIntent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import easy.shopping.list.helpers.ListItemsHelper;
import easy.shopping.list.helpers.SuggestionsHelper;
import easy.shopping.list.listadapters.ListItemAdapter;
import easy.shopping.list.models.ListItemModel;
import easy.shopping.list.models.ListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static easy.shopping.list.MainScreenTest.idle;
import static easy.shopping.list.MainScreenTest.saveList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11 to 16, driven on the items screen as a user does, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AddItemsToListScreenTest {

	/**
	 * Application context for building helpers on the same database the screen writes.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Taps the list's row on the main screen and starts the items screen it asks for. */
	private AddItemsToListScreen openFrom(MainScreen main, int position) {
		ListView lists = main.findViewById(R.id.listViewMyLists);
		lists.performItemClick(lists.getChildAt(position), position, 0);
		// Replays the intent MainScreen actually fired, so the ListID comes from MainScreen's own
		// code.
		AddItemsToListScreen screen = Robolectric
				.buildActivity(AddItemsToListScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle();
		return screen;
	}

	private AddItemsToListScreen open(ListModel list) {
		// Builds the launching intent directly, skipping the main screen.
		Intent intent = new Intent(context, AddItemsToListScreen.class).putExtra("ListID", list.get_id());
		AddItemsToListScreen screen = Robolectric.buildActivity(AddItemsToListScreen.class, intent).setup().get();
		idle();
		return screen;
	}

	private TextView row(AddItemsToListScreen screen, int position) {
		// Casts a row to TextView, so it relies on each item row being a bare TextView; getChildAt
		// indexes on-screen rows, which equal positions while these short lists are unscrolled.
		return (TextView) ((ListView) screen.findViewById(R.id.listItemDetails)).getChildAt(position);
	}

	private boolean struck(TextView row) {
		// Tests only the strike-through bit of the row's paint flags; any other flags set are
		// ignored.
		return (row.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
	}

	private AutoCompleteTextView field(AddItemsToListScreen screen) {
		return screen.findViewById(R.id.txtNewItemDescription);
	}

	private void add(AddItemsToListScreen screen, String text) {
		field(screen).setText(text);
		// Goes through the menu action because addNewItem is private.
		shadowOf(screen).clickMenuItem(R.id.action_new_item);
		idle();
	}

	private void tapItem(AddItemsToListScreen screen, int position, int button) {
		ListView items = screen.findViewById(R.id.listItemDetails);
		items.performItemClick(items.getChildAt(position), position, 0);
		// The item click opens the item dialog; the positive button is purchased and the negative
		// one is delete.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private ArrayList<ListItemModel> saved(ListModel list) throws Exception {
		// Reads from the database, independent of what the screen shows.
		return new ListItemsHelper(context).GetListItems(list.get_id());
	}

	// Show a list: its name, its own items newest first, purchased ones struck through
	@Test
	public void showsTheListsOwnItemsNewestFirstWithPurchasedStruckThrough() throws Exception {
		ListModel groceries = saveList(context, "Groceries", "Milk", "Bread", "Eggs");
		// A second list whose item must not show up in the count below.
		saveList(context, "Hardware", "Nails");
		// With three items Bread is in the middle in either order, so index 1 picks it.
		ListItemModel bread = saved(groceries).get(1);
		bread.setStatus(1);
		new ListItemsHelper(context).UpdateItemStatus(bread);
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		idle();

		// Groceries, saved first, is expected at the main screen's top row.
		AddItemsToListScreen screen = openFrom(main, 0);

		assertEquals("Groceries", screen.getTitle().toString());
		assertEquals(3, ((ListView) screen.findViewById(R.id.listItemDetails)).getCount());
		// Eggs, added last, leads and Milk trails, so items show newest first.
		assertEquals("Eggs", row(screen, 0).getText().toString());
		assertEquals("Milk", row(screen, 2).getText().toString());
		assertTrue(struck(row(screen, 1)));
		assertFalse(struck(row(screen, 0)));
	}

	// Add an item, and the main screen's count grows
	@Test
	public void newItemIsSavedPendingAndCountedOnTheMainScreen() throws Exception {
		ListModel groceries = saveList(context, "Groceries");
		ActivityController<MainScreen> main = Robolectric.buildActivity(MainScreen.class).setup();
		idle();
		AddItemsToListScreen screen = openFrom(main.get(), 0);
		// Stops the main screen as the items screen covering it would, so its return below goes
		// through restart and resume.
		main.pause().stop();

		add(screen, "Apples");

		ListItemModel apples = saved(groceries).get(0);
		assertEquals("Apples", apples.getItemDescription());
		assertEquals(0, apples.getStatus());
		// Checks only the shape of the date text: two digits, two digits, four digits, then hours
		// and minutes.
		assertTrue(apples.getDateAdded().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
		assertEquals("", field(screen).getText().toString());
		assertEquals("Apples", row(screen, 0).getText().toString());

		screen.finish();
		// Coming back must refresh the count without a fresh start of the activity.
		main.restart().start().resume();
		idle();
		ListView lists = main.get().findViewById(R.id.listViewMyLists);
		assertEquals("1 items", ((TextView) lists.getChildAt(0).findViewById(R.id.txtListSize)).getText().toString());
	}

	@Test
	public void emptyFieldAddsNothing() throws Exception {
		ListModel groceries = saveList(context, "Groceries");
		AddItemsToListScreen screen = open(groceries);

		add(screen, "");

		assertTrue(saved(groceries).isEmpty());
	}

	// Suggestions: names saved before, lowercased, each once
	@Test
	public void fieldSuggestsEachSavedNameOnceInLowerCase() throws Exception {
		AddItemsToListScreen screen = open(saveList(context, "Groceries"));

		add(screen, "Milk");
		// MILK lowercases to a name already saved, so the count stays at 2 and milk keeps first
		// place.
		add(screen, "MILK");
		add(screen, "Bread");

		ArrayAdapter<?> suggestions = (ArrayAdapter<?>) field(screen).getAdapter();
		assertEquals(2, suggestions.getCount());
		assertEquals("milk", suggestions.getItem(0));
		assertEquals("bread", suggestions.getItem(1));
		// The stored suggestions match what the adapter offers.
		assertEquals(Arrays.asList("milk", "bread"), new SuggestionsHelper(context).GetSuggestions());
	}

	// Voice input: the test plays the recogniser
	@Test
	public void speechInputPutsTheFirstRecognisedPhraseIntoTheField() throws Exception {
		// Registering one activity for the recognise action makes queryIntentActivities return an
		// entry, so startSpeechInput starts the request instead of toasting.
		ResolveInfo recogniser = new ResolveInfo();
		recogniser.activityInfo = new ActivityInfo();
		recogniser.activityInfo.packageName = "org.example.voice";
		recogniser.activityInfo.name = "org.example.voice.Recognizer";
		shadowOf(context.getPackageManager())
				.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
		AddItemsToListScreen screen = open(saveList(context, "Groceries"));

		shadowOf(screen).clickMenuItem(R.id.action_speech_input);

		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		assertEquals(screen.getString(R.string.speech_title), asked.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		// Delivers two phrases through onActivityResult under the request code the screen used;
		// only the first should reach the field.
		shadowOf(screen).receiveResult(asked, AddItemsToListScreen.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("oat milk", "goat milk"))));
		assertEquals("oat milk", field(screen).getText().toString());
	}

	@Test
	public void speechInputWithNoRecogniserShowsTheToast() throws Exception {
		// No recogniser is registered here, so the query comes back empty.
		AddItemsToListScreen screen = open(saveList(context, "Groceries"));

		shadowOf(screen).clickMenuItem(R.id.action_speech_input);

		assertEquals(screen.getString(R.string.toast_no_speech_service), ShadowToast.getTextOfLatestToast());
	}

	// Mark purchased, and back to pending
	@Test
	public void purchasedFlipsAnItemsStatusBothWays() throws Exception {
		ListModel groceries = saveList(context, "Groceries", "Milk");
		AddItemsToListScreen screen = open(groceries);

		// Two taps: status 0 goes to 1, then back to 0, and the strike-through follows.
		tapItem(screen, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, saved(groceries).get(0).getStatus());
		assertTrue(struck(row(screen, 0)));

		tapItem(screen, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, saved(groceries).get(0).getStatus());
		assertFalse(struck(row(screen, 0)));
	}

	// Delete an item
	@Test
	public void deleteRemovesTheItem() throws Exception {
		ListModel groceries = saveList(context, "Groceries", "Milk", "Bread");
		AddItemsToListScreen screen = open(groceries);

		// Row 0 is Bread, the newer item, so Milk is left.
		tapItem(screen, 0, AlertDialog.BUTTON_NEGATIVE);

		assertEquals(1, saved(groceries).size());
		assertEquals("Milk", row(screen, 0).getText().toString());
	}

	@Test
	public void aRowReusedForAPendingItemLosesTheStrikeThrough() throws Exception {
		ListModel groceries = saveList(context, "Groceries", "Milk", "Bread");
		ArrayList<ListItemModel> items = saved(groceries);
		items.get(0).setStatus(1);
		// The screen is opened only to supply a parent ListView for getView.
		ListView parent = open(groceries).findViewById(R.id.listItemDetails);
		ListItemAdapter adapter = new ListItemAdapter(context, items);

		// The view made for purchased Bread at position 0 is passed back as convertView for
		// pending Milk at position 1, as a scrolling list recycles rows.
		TextView reused = (TextView) adapter.getView(1, adapter.getView(0, null, parent), parent);

		assertEquals("Milk", reused.getText().toString());
		assertFalse(struck(reused));
	}
}
