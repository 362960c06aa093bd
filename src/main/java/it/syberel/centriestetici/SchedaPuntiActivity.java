/*
 * Reads a fidelity card and a list of prize items from the intent extras, then fills the card
 * screen's title, description, points line, progress bar and optional expiry line. It finally
 * inflates one row per prize of the card's programme into a container. onCreate does all of this
 * once. showPrizes is static and needs only an Activity for its inflater, so any screen with a
 * LinearLayout can call it.
 */
package it.syberel.centriestetici;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.FidelityCard;
import app.content.Navigation;
import app.content.OptionItem;

/**
 * Shows a customer's fidelity card ("customerfidelityItem"): its title, the points collected
 * out of the maximum, and the prizes of its programme (from "fidelityCards").
 */
public class SchedaPuntiActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheda_activity);
        // Both extras must be present: card is dereferenced at once and prizes is iterated in
        // showPrizes, so either missing throws NullPointerException.
        FidelityCard card = (FidelityCard) getIntent().getSerializableExtra("customerfidelityItem");
        ArrayList<OptionItem> prizes = (ArrayList<OptionItem>) getIntent().getSerializableExtra("fidelityCards");

        TextView title = findViewById(R.id.schedaTitle);
        title.setText(card.title);
        // The title takes the accent of Navigation.currentSection, so that static must be set
        // before this screen starts.
        title.setTextColor(Navigation.currentSection.accentColor);
        ((TextView) findViewById(R.id.schedaDescription)).setText(card.description);
        ((TextView) findViewById(R.id.schedaPoints)).setText(getString(R.string.scheda_points, card.points, card.maxPoints));
        ProgressBar progress = findViewById(R.id.schedaProgress);
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current max. With the default max of 100, setting 150 of 300 first would stick at 100.
        progress.setMax(card.maxPoints);
        progress.setProgress(card.points);
        TextView expiry = findViewById(R.id.schedaExpiry);
        // A null, empty or whitespace-only date hides the whole line instead of showing the label
        // with no date.
        if (card.expiryDate != null && !card.expiryDate.trim().equals("")) {
            expiry.setText(getString(R.string.scheda_expiry, card.expiryDate));
        } else {
            expiry.setVisibility(View.GONE);
        }
        // card.sectionPosition is the programme number that the prizes are filtered by.
        showPrizes(this, (LinearLayout) findViewById(R.id.schedaPrizes), prizes, card.sectionPosition);
    }

    /**
     * Adds a row to container for every prize of the given programme.
     */
    public static void showPrizes(Activity activity, LinearLayout container, ArrayList<OptionItem> prizes, int programme) {
        LayoutInflater inflater = activity.getLayoutInflater();
        for (OptionItem prize : prizes) {
            // Only prizes whose code equals the programme get a row. A list with no match adds
            // nothing, and a null list throws.
            if (prize.code != programme) continue;
            // Inflating with attachToRoot false gives the row layout params from the container
            // without adding it; addView below adds it exactly once.
            View row = inflater.inflate(R.layout.scheda_prize_row, container, false);
            ((TextView) row.findViewById(R.id.schedaPrizeTitle)).setText(prize.label);
            ((TextView) row.findViewById(R.id.schedaPrizeDescription)).setText(prize.value);
            container.addView(row);
        }
    }
}
