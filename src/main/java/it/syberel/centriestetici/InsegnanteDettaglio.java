/*
 * Shows one contact passed under the "Insegnante" extra. The phone field is used as a picture
 * address, with the contact's initials on a RoundedLetterView as the fallback. note supplies the
 * initials' background when it is a "#" colour, and address is the link opened by the logo button.
 * The name is shown in upper case and the email below it.
 */
package it.syberel.centriestetici;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import it.syberel.sestosenso.R;

import app.content.AppUtility;
import app.content.Contact;

public class InsegnanteDettaglio extends AppCompatActivity {

    /**
     * Stays null when the intent has no extras, but the lines below dereference it, so callers
     * must always pass "Insegnante".
     */
    public Contact instructor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dettaglio_insegnante);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent().getExtras() != null)
            instructor = (Contact) getIntent().getExtras().get("Insegnante");

        ImageView image = (ImageView) findViewById(R.id.profileDI);
        RoundedLetterView letter = (RoundedLetterView) findViewById(R.id.letterInsegnanti);

        // phone holds the picture address; null, empty or whitespace-only means no picture.
        if (instructor == null || instructor.phone == null || instructor.phone.trim().equals("")) {

            image.setVisibility(View.GONE);
            // Without a picture, show the initials instead
            String testo = "";
            // Takes at most one letter from each name. A first name starting with A and a last
            // name starting with R give "AR", and an empty name adds nothing.
            if (instructor.firstName.length() > 0)
                testo = testo + instructor.firstName.charAt(0);
            if (instructor.lastName.length() > 0)
                testo = testo + instructor.lastName.charAt(0);

            ((RoundedLetterView) letter).setTitleText(testo);
            // note is used as a background colour only when it starts with "#"; otherwise the view
            // keeps its own background.
            if (instructor.note.startsWith("#"))
                ((RoundedLetterView) letter).setBackgroundColor(Color.parseColor(instructor.note));
            letter.setVisibility(View.VISIBLE);

        } else {
            letter.setVisibility(View.GONE);
            AppUtility.loadHeaderImage(this, image, instructor.phone.trim());

        }


        ImageView fbLogo = (ImageView) findViewById(R.id.fbLogoDI);
        // A blank address hides the link logo. A non-blank one shows the logo and gives the name
        // label the coloreFacebookLogo background.
        if (instructor.address == null || instructor.address.trim().equals("")) {
            fbLogo.setVisibility(View.GONE);
        } else {
            fbLogo.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.trainerLabelDI)).setBackgroundColor(ContextCompat.getColor(this, R.color.coloreFacebookLogo));
        }

        final Activity activity = this;

        fbLogo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                Context context = activity;
                String link = instructor.address;
                String urlToUse;

                // Values starting with "http" are used as they are, and "www" ones get the https
                // scheme. Any other value is treated as a page name and appended to the fixed
                // profile base.
                if (link != null && (link.startsWith("www") || link.startsWith("http"))) {
                    urlToUse = link.startsWith("www") ? "https://" + link : link;
                } else {
                    urlToUse = "https://facebook.com/" + link;
                }

                int versionCode = AppUtility.getFacebookVersionStatus(context);
                if (versionCode == 1)
                    intent.setData(Uri.parse("fb://facewebmodal/f?href=" + urlToUse));
                else
                    intent.setData(Uri.parse(urlToUse));

                startActivity(intent);
            }
        });

        TextView name = (TextView) findViewById(R.id.trainerLabelDI);
        // toUpperCase uses the device's default locale.
        name.setText(instructor.getFullName().toUpperCase());

        TextView email = (TextView) findViewById(R.id.detailLabelDI);
        email.setText(instructor.email);



    }


}
