/*
 * Drives the list screens reached from the top-level menu; each test starts from the main screen
 * that setUp opens against the sample data. Lesson rows are read back as one day-and-time string,
 * so order and filtering show in a single assertion. Hours-search choices are checked both in
 * their preferences and in the lesson list that reads them. Courses go from list to sub-items to
 * detail, and the questionnaire's result is read from the alert it shows.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.content.Contact;
import app.content.ContentItem;
import app.content.Schedule;
import app.content.SectionItem;
import app.content.TextRow;
import app.content.ValueRow;
import it.syberel.sestosenso.R;

/** The list screens the menu opens: lessons, hours search, courses and the questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends AppSteps {

    private MainActivity main;

    @Before
    public void setUp() {
        // main is kept for its preferences and string lookups.
        main = TestApp.startMain();
    }

    /** The rows of a lesson list: day names and "time title" lessons. */
    private static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            // A row is either a ValueRow day header or a Schedule lesson, and any other type
            // throws ClassCastException. A Monday lesson adds its formatted time, a space, its
            // dateText and "|".
            text.append(row instanceof ValueRow ? ((ValueRow) row).value
                    : Schedule.formatTime((Schedule) row) + " " + ((Schedule) row).dateText).append("|");
        }
        return text.toString();
    }

    @Test
    public void lessonsByDayInTimeOrderOpenTheirDetailAndTeachers() {
        LezioniActivity lessons = openMenu("Orari lezioni");
        String rows = rows(list(lessons));
        // Events join the day's lessons in time order; lessons out of their dates are left out.
        assertEquals("Lunedì|09:00 Hatha Yoga|18:30 Pilates matwork|20:00 Yoga al tramonto|"
                + "Martedì|06:45 Risveglio muscolare|07:30 Functional training|12:30 Acquagym|"
                + "Mercoledì|19:00 Vinyasa Yoga|", rows.substring(0, rows.indexOf("Giovedì")));
        assertEquals("Domenica|10:00 Open day sport|11:00 Masterclass pilates|", rows.substring(rows.indexOf("Domenica")));

        // Row 6 is the second Tuesday lesson: 0 is the Monday header, 1 to 3 are Monday lessons, 4
        // is the Tuesday header, 5 is 06:45 and 6 is 07:30. That is why the detail shows 07:30 and
        // the Tuesday name.
        ActivityController<LezioneDettaglio> screen = Robolectric.buildActivity(LezioneDettaglio.class, tapRow(lessons, 6)).setup();
        LezioneDettaglio detail = screen.get();
        assertEquals("Marco Rossi", text(detail, R.id.trainerLabelDL));
        assertEquals("07:30", text(detail, R.id.timeLabelDL));
        assertEquals("Martedì", text(detail, R.id.dayLabelDL));
        assertEquals("C - Sala Pesi", text(detail, R.id.roomLabelDL));
        // The second teacher follows after 2.5 s; a tap on the picture opens that teacher.
        TestApp.waitUntil(() -> text(detail, R.id.trainerLabelDL).equals("Luca Moretti"));
        // After the switch, the picture opens the teacher now shown, not the first one.
        detail.findViewById(R.id.profileDL).performClick();
        assertEquals("Luca", ((Contact) started().getSerializableExtra("Insegnante")).firstName);
        // A closed screen stops cycling.
        screen.destroy();
        // After destroy, 2.5 s of main-looper time passes with no further switch, so the second
        // teacher's name stays.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("Luca Moretti", text(detail, R.id.trainerLabelDL));
    }

    @Test
    public void hoursSearchStoresFilterValuesThatTheLessonListHonours() {
        RicercaOrariActivity search = openMenu("Cerca orari");
        ListView filters = list(search);
        // Filter row 0 opens the day choices and row 1 the time choices; each is set by tapping
        // choice 2.
        RicercaOrariDettaglio days = open(tapRow(filters, 0));
        tapRow(days, 2);
        RicercaOrariDettaglio times = open(tapRow(filters, 1));
        tapRow(times, 2);
        assertEquals("07:30", ((TextRow) list(times).getItemAtPosition(2)).text);
        // The day choice is stored as the string "2", and the filter row shows the day name for
        // it.
        assertEquals(Collections.singleton("2"), RicercaOrariActivity.preferences(main).getStringSet(main.getString(R.string.giornoSettimana), null));
        assertEquals("Martedì", ((TextView) cell(filters, 0, R.id.labelSectionItem2)).getText().toString());
        // With both filters set, the lesson list keeps only the Tuesday 07:30 lesson and its
        // header.
        assertEquals("Martedì|07:30 Functional training|", rows(list(openMenu("Orari lezioni"))));

        // "all" clears the time filter again.
        tapRow(times, 0);
        assertEquals(Collections.emptySet(), RicercaOrariActivity.preferences(main).getStringSet(main.getString(R.string.orario), null));
        assertFalse(((TextRow) list(times).getItemAtPosition(2)).selected);
    }

    @Test
    public void coursesOpenTheirSubItemsAndTheirDetail() {
        CorsiActivity courses = openMenu("Corsi");
        assertEquals("Corsi", ((ValueRow) list(courses).getItemAtPosition(0)).value);
        // Course row 2 opens that course's sub-items; row 1 of those opens the detail.
        TitleSectionItemList course = open(tapRow(courses, 2));
        assertEquals("Pilates", text(course, R.id.list_item_section_text));
        SectionItemDettaglio detail = open(tapRow(course, 1));
        SectionItem item = (SectionItem) detail.getIntent().getSerializableExtra("SectionItem");
        assertEquals("Pilates reformer", item.title);
        // A sub-item without a picture shows the course's.
        assertEquals(((ContentItem) list(courses).getItemAtPosition(2)).subtitle, item.imageUrl);
    }

    @Test
    public void questionnaireGivesItsResultAndKeepsTheAnswers() {
        QuestionarioActivity questions = openMenu("Test benessere");
        ListView list = list(questions);
        // Question 1 (category 1) is answered yes; question 4 (categories 2 and 3) is yes by default.
        cell(list, 1, R.id.titleLabelQuestionario).performClick();
        View result = cell(list, 6, R.id.esito_questionario);
        result.performClick();
        assertEquals("Ti consigliamo un massaggio rigenerante. Prova il nostro percorso relax serale. "
                + "Un trattamento decontratturante può aiutarti. ", message());
        // Undoing question 1 and turning question 4 to no leaves no category, so the general
        // message shows.
        cell(list, 1, R.id.titleLabelQuestionario).performClick();
        cell(list, 4, R.id.titleLabelQuestionario).performClick();
        result.performClick();
        assertEquals("Nessuna indicazione particolare: vieni a trovarci per una consulenza gratuita!", message());

        // The app starts again with fresh data: the answers come back from the stored ones.
        cell(list, 3, R.id.titleLabelQuestionario).performClick();
        // Resetting navigation and starting again loads fresh data. Question 3's stored yes then
        // gives the single relax advice.
        TestApp.resetNavigation();
        TestApp.startMain();
        questions = openMenu("Test benessere");
        cell(list(questions), 6, R.id.esito_questionario).performClick();
        assertEquals("Prova il nostro percorso relax serale. ", message());
    }
}
