/*
 * Reads the card list, prize list and programme number from the launching intent, shows the prizes
 * through SchedaPuntiActivity.showPrizes and waits for the customer to type a code. checkCode
 * parses the typed text and compares it with the level of each card in the programme. On the first
 * match it stores the code in the fidelity preference file, passes the card and prizes to
 * SchedaPuntiActivity and finishes, so Back does not return here. With no match an alert is shown
 * and the screen stays open for another try.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.FidelityCard;
import app.content.Navigation;
import app.content.OptionItem;

/**
 * Asks the customer for the code of a fidelity card of programme "prgFid". A code that belongs
 * to one of the valid cards ("fidelitys") is stored as "fidelity" + prgFid, where
 * AppUtility.loadFidelityPreferences reads it back, and that card is shown.
 */
public class CodiceActivity extends AppCompatActivity {

    /**
     * Set in onCreate from the "fidelitys" extra; checkCode walks it in list order and stops at
     * the first match, so the first matching card wins.
     */
    public ArrayList<FidelityCard> cards;
    public ArrayList<OptionItem> prizes;
    /**
     * Read from "prgFid", 0 when the extra is absent; cards whose sectionPosition differs from it
     * are never matched.
     */
    public int programme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codice_activity);
        cards = (ArrayList<FidelityCard>) getIntent().getSerializableExtra("fidelitys");
        prizes = (ArrayList<OptionItem>) getIntent().getSerializableExtra("fidelityCards");
        programme = getIntent().getIntExtra("prgFid", 0);

        ((TextView) findViewById(R.id.codiceTitle)).setTextColor(Navigation.currentSection.accentColor);
        SchedaPuntiActivity.showPrizes(this, (LinearLayout) findViewById(R.id.codicePrizes), prizes, programme);
        // Captured by the click listener, which reads the text at tap time, not when the screen is
        // built.
        final EditText input = findViewById(R.id.codiceInput);
        findViewById(R.id.codiceButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode(input.getText().toString());
            }
        });
    }

    /**
     * Stores the code and opens its card when it matches a card of this programme; otherwise
     * tells the customer the code is not valid.
     */
    public final void checkCode(String text) {
        int code;
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12; empty text, letters or a number
            // past int range fall to 0, which the check below never accepts.
            code = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            code = 0;
        }
        // Only a positive code counts as stored (AppUtility.loadFidelityPreferences).
        for (FidelityCard card : cards) {
            // The code is matched against the card's level: with programme 2 and text "7", only a
            // card with sectionPosition 2 and level 7 passes.
            if (code > 0 && card.sectionPosition == programme && card.level == code) {
                // Written before the card screen starts, under "fidelity" + programme (for example
                // "fidelity2"); apply saves it in the background.
                getSharedPreferences(Navigation.packageName + "." + getString(R.string.preference_file_fidelity), Context.MODE_PRIVATE)
                        .edit().putInt("fidelity" + programme, code).apply();
                Intent intent = new Intent(this, SchedaPuntiActivity.class);
                intent.putExtra("customerfidelityItem", card);
                intent.putExtra("fidelityCards", prizes);
                startActivity(intent);
                // Removes this screen, so Back from the card screen skips the code entry.
                finish();
                return;
            }
        }
        AppUtility.showAlert(this, getString(R.string.codice_wrong_title), getString(R.string.codice_wrong_message), false);
    }
}
