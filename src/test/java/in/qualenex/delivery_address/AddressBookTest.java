/*
 * Exercises the delivery address screens end to end. openAddressBook reaches the list through the
 * profile screen's menu entry and waits for the loader to hide. openForm builds the add/edit form
 * from the intent the previous click started, and small helpers read rows, type text and pick a
 * state from the dialog. Each test logs a customer in, drives the screens, then checks both the UI
 * and the customer's addresses as the server holds them. Saves therefore wait for the form to
 * finish before asserting.
 */
package in.qualenex.delivery_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.profile.Member;
import in.qualenex.profile.ProfileActivity;
import in.qualenex.signup.MapActivity;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;

/**
 * The address book opened from the account menu, against the shop server: the list, adding
 * an address (typed or from the map), editing one and deleting one, with the form's checks and the
 * default address kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the server state TestShop.start sets
        // up.
        TestShop.start();
    }

    /** The account menu's "My Delivery Addresses", with its list loaded. */
    private static DeliveryAddressActivity openAddressBook() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The address book is reached only through the profile screen's menu entry, as a user
        // would reach it.
        TestShop.click(profile.findViewById(R.id.delivery_address_textview));
        Intent next = shadowOf(profile).getNextStartedActivity();
        // Building from the intent the profile started gives the address book the same extras a
        // real navigation would.
        DeliveryAddressActivity book = Robolectric.buildActivity(DeliveryAddressActivity.class, next).setup().get();
        // The loader is hidden once the list has loaded, so callers can read rows straight away.
        TestShop.await(() -> book.loaderLayout.getVisibility() == View.GONE);
        return book;
    }

    private static View row(DeliveryAddressActivity book, int position) {
        ListView list = book.findViewById(R.id.address_listview);
        // A null convertView makes the adapter inflate a fresh row, so this works without laying
        // out the ListView.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void pickState(AddEditAddressActivity form, String state) {
        TestShop.click(form.findViewById(R.id.state_edittext));
        // The state field opens a list dialog rather than taking typed text, so the choice is made
        // through the latest dialog.
        AlertDialog states = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < states.getListView().getAdapter().getCount(); i++) {
            if (state.equals(states.getListView().getAdapter().getItem(i))) {
                // Clicks every item whose text equals the state; if none matches, nothing is
                // picked and no error is raised.
                states.getListView().performItemClick(null, i, i);
            }
        }
    }

    private static AddEditAddressActivity openForm(Activity from) {
        // Consumes the next started intent, so it must follow the click that opens the form, with
        // no other read in between.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(AddEditAddressActivity.class, next).setup().get();
    }

    // The list shows the saved address as the default; the form opens with the customer's
    // name, and a new address typed into it and marked default is saved and becomes the default.
    @Test
    public void listAndAddAnAddress() {
        Customer c = Member.customer();
        Member.startAndLogin(c);
        DeliveryAddressActivity book = openAddressBook();
        // The adapter reports one more entry than there are saved addresses, so one is subtracted:
        // a count of 2 means 1 address.
        assertEquals(1, ((ListView) book.findViewById(R.id.address_listview)).getAdapter().getCount() - 1);
        View first = row(book, 0);
        assertEquals("Asha Kulkarni", text(first, R.id.name_textview));
        assertEquals("7 Tilak Road, Pune, 411030, Maharashtra, India", text(first, R.id.address_textview));
        // The single saved address is marked as the default.
        assertEquals(View.VISIBLE, first.findViewById(R.id.default_address_textview).getVisibility());

        TestShop.click(book.findViewById(R.id.add_address_FAB));
        AddEditAddressActivity form = openForm(book);
        // The form splits the customer's stored name into first and last name fields.
        assertEquals("Asha", ((EditText) form.findViewById(R.id.firstname_edittext)).getText().toString());
        assertEquals("Kulkarni", ((EditText) form.findViewById(R.id.lastname_edittext)).getText().toString());
        type(form, R.id.address1_edittext, "21 Carter Road");
        type(form, R.id.address2_edittext, "Bandra West");
        type(form, R.id.city_edittext, "Mumbai");
        pickState(form, "Maharashtra");
        type(form, R.id.pincode_edittext, "400050");
        // Clicking the checkbox ticks it, asking for the new address to become the default.
        TestShop.click(form.findViewById(R.id.defaultCheckbox));
        TestShop.click(form.findViewById(R.id.proceed_button));
        // The form finishes only after the server has replied, so the server-side checks below
        // wait on this.
        TestShop.await(form::isFinishing);

        assertEquals("Your address has been added.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, c.addresses.size());
        assertEquals("21 Carter Road", c.addresses.get(1).address_1);
        // The state was picked by name, and this checks it through the saved address's
        // custom_field entry under key "4".
        assertEquals("3", c.addresses.get(1).custom_field.get("4").get(0));
        assertTrue(c.addresses.get(1).isDefault);
        // Making the new address the default clears the flag on the old one.
        assertFalse(c.addresses.get(0).isDefault);
        // The new address's pincode is also kept in the app's preferences.
        assertEquals("400050", new AppPreference(form).getPincode());
    }

    // A customer with no last name (the stored name ends with its space) gets the form with the
    // first name alone.
    @Test
    public void aCustomerWithNoLastNameOpensTheForm() {
        Customer c = Member.customer();
        // An empty last name leaves the stored full name ending in a space.
        c.lastname = "";
        Member.startAndLogin(c);
        DeliveryAddressActivity book = openAddressBook();
        TestShop.click(book.findViewById(R.id.add_address_FAB));
        AddEditAddressActivity form = openForm(book);
        assertEquals("Asha", ((EditText) form.findViewById(R.id.firstname_edittext)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.lastname_edittext)).getText().toString());
    }

    // From the map: the place picked on the map fills the form.
    @Test
    public void mapFillsTheForm() {
        Member.startAndLogin(Member.customer());
        DeliveryAddressActivity book = openAddressBook();
        // add_imageview is a second way into the same form besides the floating button.
        TestShop.click(book.findViewById(R.id.add_imageview));
        AddEditAddressActivity form = openForm(book);
        TestShop.click(form.findViewById(R.id.map_button));
        Intent map = shadowOf(form).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        Intent picked = new Intent().putExtra("ADDRESS", "3 FC Road").putExtra("AREA", "Shivajinagar")
                .putExtra("CITY", "Pune").putExtra("STATE", "Maharashtra").putExtra("PINCODE", "411004");
        // Delivers the picked place as the map screen's OK result, using the extra keys the form
        // reads.
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, picked);
        assertEquals("3 FC Road", ((EditText) form.findViewById(R.id.address1_edittext)).getText().toString());
        assertEquals("Shivajinagar", ((EditText) form.findViewById(R.id.address2_edittext)).getText().toString());
        assertEquals("Pune", ((EditText) form.findViewById(R.id.city_edittext)).getText().toString());
        assertEquals("Maharashtra", ((EditText) form.findViewById(R.id.state_edittext)).getText().toString());
        assertEquals("411004", ((EditText) form.findViewById(R.id.pincode_edittext)).getText().toString());
    }

    // The form's checks: the first failing field shows its error and nothing is sent.
    @Test
    public void formChecksStopTheRequest() {
        Customer c = Member.customer();
        Member.startAndLogin(c);
        DeliveryAddressActivity book = openAddressBook();
        TestShop.click(book.findViewById(R.id.add_address_FAB));
        AddEditAddressActivity form = openForm(book);
        // Address line, city and pincode are still empty, yet the last-name error is the one
        // shown: checks stop at the first failure.
        type(form, R.id.lastname_edittext, "K");
        TestShop.click(form.findViewById(R.id.proceed_button));
        assertEquals(form.getString(R.string.error_last_name), ((TextInputLayout) form.findViewById(R.id.lastname_input_layout)).getError());

        type(form, R.id.lastname_edittext, "Kulkarni");
        type(form, R.id.address1_edittext, "21 Carter Road");
        type(form, R.id.city_edittext, "Mumbai");
        pickState(form, "Maharashtra");
        // A five-digit pincode fails the pincode check once every field before it passes.
        type(form, R.id.pincode_edittext, "40005");
        TestShop.click(form.findViewById(R.id.proceed_button));
        // Fixing the last name clears its error on the next submit.
        assertNull(((TextInputLayout) form.findViewById(R.id.lastname_input_layout)).getError());
        assertEquals(form.getString(R.string.error_pincode), ((TextInputLayout) form.findViewById(R.id.pincode_input_layout)).getError());
        assertFalse(form.isFinishing());
        // Nothing reached the server: the customer still has only the original address.
        assertEquals(1, c.addresses.size());
    }

    // The row's edit opens the form filled with the address; the change is saved.
    @Test
    public void editAnAddress() {
        Customer c = Member.customer();
        Member.startAndLogin(c);
        DeliveryAddressActivity book = openAddressBook();
        // Row 0 is the saved default address, and its edit link opens the form prefilled from it.
        TestShop.click(row(book, 0).findViewById(R.id.edit_address_textview));
        AddEditAddressActivity form = openForm(book);
        assertEquals("7 Tilak Road", ((EditText) form.findViewById(R.id.address1_edittext)).getText().toString());
        assertEquals("Maharashtra", ((EditText) form.findViewById(R.id.state_edittext)).getText().toString());
        assertEquals("411030", ((EditText) form.findViewById(R.id.pincode_edittext)).getText().toString());
        type(form, R.id.address1_edittext, "9 Tilak Road");
        TestShop.click(form.findViewById(R.id.proceed_button));
        TestShop.await(form::isFinishing);
        assertEquals("Your address has been updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("9 Tilak Road", c.addresses.get(0).address_1);
        // Fields left untouched are saved unchanged alongside the edited line.
        assertEquals("411030", c.addresses.get(0).postcode);
    }

    // Deleting and the default address: after the confirmation another address is deleted and its row
    // goes; the default address cannot be deleted and stays the default.
    @Test
    public void deleteAnAddressButNotTheDefault() {
        Customer c = Member.customer();
        // Adds a second, non-default address before login, so the list shows two rows.
        c.addresses.add(Member.address("2", "5 MG Road", "Pune", "411001", false));
        Member.startAndLogin(c);
        DeliveryAddressActivity book = openAddressBook();
        ListView list = book.findViewById(R.id.address_listview);

        TestShop.click(row(book, 1).findViewById(R.id.delete_address_textview));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the list to reload with one address left.
        TestShop.await(() -> list.getAdapter().getCount() - 1 == 1);
        assertEquals("Your address has been deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, c.addresses.size());

        // Added on the server after the list was loaded, so the book is reopened to show it.
        c.addresses.add(Member.address("3", "1 Law College Road", "Pune", "411004", false));
        book = openAddressBook();
        DeliveryAddressActivity reloaded = book;
        // Row 0 is the default address; deleting it is refused after confirmation.
        TestShop.click(row(reloaded, 0).findViewById(R.id.delete_address_textview));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.await(() -> ShadowToast.getTextOfLatestToast().startsWith("You can not delete your default address"));
        // The refusal keeps both addresses in the list and on the server, and the default flag
        // stays on the first one.
        assertEquals(2, ((ListView) reloaded.findViewById(R.id.address_listview)).getAdapter().getCount() - 1);
        assertEquals(2, c.addresses.size());
        assertTrue(c.addresses.get(0).isDefault);
    }
}
