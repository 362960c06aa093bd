/*
 * Lists the current section's teachers whose rank equals the "codMen" intent extra, sorted by full
 * name under a single header row. Tapping a contact opens InsegnanteDettaglio with it. The header
 * and the contacts share one ListEntry list, so the click handler checks both the adapter's
 * enabled state and the entry type before starting the detail screen.
 */
package it.syberel.centriestetici;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;

import app.content.Contact;
import app.content.EntryList;
import app.content.ListEntry;
import app.content.Navigation;
import app.content.ValueRow;

public class InsegnantiActivity
        extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing extra gives 0, so only contacts with rank 0 are listed then.
        int codMen = getIntent().getIntExtra("codMen", 0);
        ArrayList<Contact> contacts = Navigation.currentSection.teachers;

        ArrayList<Contact> list = new ArrayList<>();
        // Filters Navigation.currentSection.teachers, which must be set and non-null, into a new
        // list, so sorting does not reorder the shared section data.
        for (Contact c : contacts)
            if (c.rank == codMen)
                list.add(c);

        // Sorting runs before the header is added, so the header always stays at position 0.
        Collections.sort(list, Contact.byFullName);

        final ArrayList<EntryList> sections = Navigation.currentSection.sections;

        ValueRow  header = new ValueRow(getString(R.string.insegnante).toUpperCase());

        final ArrayList<ListEntry> menu = new ArrayList<>();
        menu.add(header);
        menu.addAll(list);

        final PinnedSectionListView listView1 = (PinnedSectionListView) findViewById(R.id.basic_list_view);

        TeachersAdapter adapter = new TeachersAdapter(this, menu, sections);

        listView1.setAdapter(adapter);
        listView1.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        final Activity activity = this;

        listView1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions the adapter reports as disabled are ignored, and any entry that is not
                // a Contact, such as the header row, returns early.
                if (adapter.isEnabled(position)) {
                    ListEntry entry = (ListEntry) parent.getItemAtPosition(position);
                    final Contact item = entry instanceof Contact ? ((Contact) parent.getItemAtPosition(position)) : null;
                    if (item == null)
                        return;
                    Intent dett = new Intent(activity, InsegnanteDettaglio.class);
                    // Uses the same "Insegnante" key that InsegnanteDettaglio reads back.
                    dett.putExtra("Insegnante", item);
                    startActivity(dett);
                }
            }
        });
    }

}
