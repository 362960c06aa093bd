/*
 * Shows one Schedule entry from the "Lezione" extra: time, day, duration, room, place, title and
 * group text, plus its instructors. With no tags it shows a picture from extra or a "profile"
 * drawable. With one tag that contact is shown once. With several tags, a self-reposting Runnable
 * on the handler cycles them through showInstructor, which switches between a loaded picture and
 * initials and sets the trainer label. onDestroy clears every pending callback, so the cycle ends
 * with the screen.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.syberel.sestosenso.R;

import util.DayNames;

import app.content.AppUtility;
import app.content.Contact;
import app.content.Schedule;

public class LezioneDettaglio extends AppCompatActivity {

    /**
     * Null when the intent has no extras; most of the label setters below check for that before
     * reading fields.
     */
    public Schedule lesson;
    // Cycles the lesson's instructors; its callbacks are removed when the screen is destroyed.
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dettaglio_lezione);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getIntent().getExtras() != null)
            lesson = (Schedule) getIntent().getExtras().get("Lezione");

        ImageView image = (ImageView) findViewById(R.id.profileDL);
        RoundedLetterView letter = (RoundedLetterView) findViewById(R.id.letterInsegnanti);

        // With no lesson or no tags there is no instructor to show, and extra, when non-blank, is
        // used as the picture address.
        if (lesson == null || lesson.tags == null || lesson.tags.size() <= 0) {
            letter.setVisibility(View.GONE);
            if (lesson != null && lesson.extra != null && !lesson.extra.trim().equals("")) {

                AppUtility.loadImageSized(this, image, lesson.extra.trim(), 0, 0);
                image.setVisibility(View.VISIBLE);
            } else {
                // getIdentifier returns 0 when the app has no drawable named "profile", and the
                // image is then hidden.
                int resID = getResources().getIdentifier("profile", "drawable", getPackageName());
                if (resID == 0)
                    image.setVisibility(View.GONE);
                else {
                    image.setImageResource(resID);
                    image.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (lesson.tags.size() > 1) {
                // Cycle through the lesson's instructors every 2.5 seconds
                // The first run has a delay of 0, so the first instructor appears at once. index
                // wraps after the last tag: with 3 tags it shows 0, 1, 2, 0, … every 2.5 s.
                handler.postDelayed(new Runnable() {
                    // Kept inside the Runnable, so each repost continues from the position the
                    // previous run reached.
                    int index = 0;

                    public void run() {
                        Contact va = (Contact) lesson.tags.get(index);
                        showInstructor(va);
                        index++;
                        if (index > lesson.tags.size() - 1)
                        {
                            index = 0;
                        }

                        // Reposts itself indefinitely; only removeCallbacksAndMessages in
                        // onDestroy ends the chain.
                        handler.postDelayed(this, 2500);
                    }
                }, 0);
            } else
                showInstructor((Contact) lesson.tags.get(0));
        }

        TextView time = (TextView) findViewById(R.id.timeLabelDL);
        time.setText(Schedule.formatTime(lesson));

        TextView day = (TextView) findViewById(R.id.dayLabelDL);
        day.setText(lesson == null ? "" : DayNames.getName(lesson.code));

        TextView durata = (TextView) findViewById(R.id.durataLabelDL);
        // A duration of zero or less leaves the label empty; 45 gives "45 " followed by the Minuti
        // string.
        durata.setText(lesson == null || lesson.durationMinutes <= 0 ? "" : (lesson.durationMinutes + " " + getString(R.string.Minuti)));

        TextView room = (TextView) findViewById(R.id.roomLabelDL);
        // Combines id and description. An id of "A" with description "Yoga" gives "A - Yoga", a
        // blank id gives only the trimmed description, and an id with a null description gives
        // "A".
        room.setText(lesson == null ? "" : lesson.id != null && !lesson.id.trim().equals("") ? (lesson.id.trim() + (lesson.description != null ? (" - " + lesson.description.trim()) : "")) : (lesson.description != null ? lesson.description.trim() : ""));

        TextView facility = (TextView) findViewById(R.id.detailLabelDL);
        // place is shown only for a lesson that is not enabled and whose place is not "new" in any
        // letter case; an enabled lesson always shows an empty label.
        facility.setText(lesson == null || lesson.enabled || lesson.place.toLowerCase().equals("new") ? "" : lesson.place);

        TextView title = (TextView) findViewById(R.id.titleLabelDL);
        title.setText(lesson == null ? "" : lesson.dateText.toUpperCase());

        TextView lezione = (TextView) findViewById(R.id.lessonTextDL);
        lezione.setText(lesson == null ? "" : lesson.group);

    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending callback and message, which stops the instructor
        // cycle before the views go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Updates the photo area and trainer label for one contact. It is called once or repeatedly by
     * the cycling Runnable, so each branch resets visibility and click listeners left over from
     * the previous contact.
     */
    public final void showInstructor(final Contact va) {
        if (va != null) {
            ImageView image = (ImageView) findViewById(R.id.profileDL);
            RoundedLetterView letter = (RoundedLetterView) findViewById(R.id.letterInsegnanti);


            // As on the teacher detail screen, phone is the picture address and a blank value
            // falls back to initials.
            if (va.phone == null || va.phone.trim().equals("")) {
                if (va.note.startsWith("#"))
                    ((RoundedLetterView) letter).setBackgroundColor(Color.parseColor(va.note));
                // A positive age makes the initials open this contact's detail screen; otherwise
                // the listener is cleared, so one left by an earlier contact stops working.
                if (va.age > 0)
                    letter.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent dett = new Intent(LezioneDettaglio.this, InsegnanteDettaglio.class);
                            dett.putExtra("Insegnante", va);
                            startActivity(dett);

                        }
                    });
                else
                    letter.setOnClickListener(null);

                String testo = "";
                if (va.firstName.length() > 0)
                    testo = testo + va.firstName.charAt(0);
                if (va.lastName.length() > 0)
                    testo = testo + va.lastName.charAt(0);

                // With no initials to show, falls back to the "profile" drawable, or hides the
                // image when that drawable does not exist.
                if (testo.length() > 0) {
                    ((RoundedLetterView) letter).setTitleText(testo);
                    image.setVisibility(View.GONE);
                    letter.setVisibility(View.VISIBLE);
                } else {
                    int resID = getResources().getIdentifier("profile", "drawable", getPackageName());
                    if (resID == 0)
                        image.setVisibility(View.GONE);
                    else {
                        image.setImageResource(resID);
                        image.setVisibility(View.VISIBLE);
                    }
                    letter.setVisibility(View.GONE);

                }

            } else {
                // Same rule as for the initials: a positive age makes the picture tappable, and
                // otherwise the earlier listener is removed.
                if (va.age > 0)
                    image.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent dett = new Intent(LezioneDettaglio.this, InsegnanteDettaglio.class);
                            dett.putExtra("Insegnante", va);
                            startActivity(dett);

                        }
                    });
                else
                    image.setOnClickListener(null);
                AppUtility.loadHeaderImage(this, image, va.phone.trim());
                letter.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            }


        }

        TextView trainer = (TextView) findViewById(R.id.trainerLabelDL);
        // Set on every call, and empty when va is null, even though the picture area is then left
        // unchanged.
        trainer.setText(lesson != null && va != null ? va.getFullName() : "");
    }
}
