/*
 * Takes the formItems whose rank equals "codMen", restores each row's yes/no answer from a string
 * set stored per questionnaire, and shows the rows through QuestionnaireAdapter, which is given
 * the id too. Answers are matched to rows by position in this filtered list, so the order of
 * formItems must stay the same between a save and a restore.
 */
package it.syberel.centriestetici;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.HashSet;

import app.content.ListEntry;
import app.content.Navigation;
import app.content.SortableRow;

/**
 * The questionnaire of the menu item "codMen": its header, questions and result button
 * (QuestionnaireAdapter), with the answers stored by the adapter restored.
 */
public class QuestionarioActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int id = getIntent().getIntExtra("codMen", 0);
        ArrayList<ListEntry> rows = new ArrayList<>();
        // The section's own row objects are added, not copies, so the flags restored below are set
        // on them.
        for (SortableRow row : Navigation.currentSection.formItems)
            if (row.rank == id) rows.add(row);
        // Each stored answer is the row index followed by S (yes) or N (no), e.g. "03S".
        for (String answer : getSharedPreferences(Navigation.packageName + ".questionario" + id, MODE_PRIVATE)
                .getStringSet("questionario" + id, new HashSet<String>())) {
            // Everything but the last character is the index: "03S" gives 3, "12N" gives 12.
            int index = Integer.parseInt(answer.substring(0, answer.length() - 1));
            // Indexes past the current list are skipped; any final letter other than S sets the
            // row to false.
            if (index < rows.size()) ((SortableRow) rows.get(index)).enabled = answer.endsWith("S");
        }
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        listView.setAdapter(new QuestionnaireAdapter(this, rows, id));
    }
}
