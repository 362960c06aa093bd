package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.content.Contact;
import app.content.ContentItem;
import app.content.Schedule;
import app.content.SectionItem;
import app.content.TextRow;
import app.content.ValueRow;
import it.syberel.sestosenso.R;

/** The list screens the menu opens: lessons, hours search, courses and the questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private SampleServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = SampleServer.start();
        TestApp.resetNavigation();
        main = TestApp.startMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows of a lesson list: day names and "time title" lessons. */
    private static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            text.append(row instanceof ValueRow ? ((ValueRow) row).value
                    : Schedule.formatTime((Schedule) row) + " " + ((Schedule) row).dateText).append("|");
        }
        return text.toString();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.basic_list_view);
    }

    @Test
    public void lessonsByDayInTimeOrderOpenTheirDetailAndTeachers() throws Exception {
        LezioniActivity lessons = MenuTap.show(MenuTap.open(main, "orari"));
        String rows = rows(list(lessons));
        // Events join the day's lessons in time order; lessons out of their dates are left out.
        assertEquals("Lunedì|09:00 Hatha Yoga|18:30 Pilates matwork|20:00 Yoga al tramonto|"
                + "Martedì|06:45 Risveglio muscolare|07:30 Functional training|12:30 Acquagym|"
                + "Mercoledì|19:00 Vinyasa Yoga|", rows.substring(0, rows.indexOf("Giovedì")));
        assertEquals("Domenica|10:00 Open day sport|11:00 Masterclass pilates|", rows.substring(rows.indexOf("Domenica")));

        LezioneDettaglio detail = MenuTap.show(MenuTap.tap(lessons, list(lessons), 6));
        TextView trainer = detail.findViewById(R.id.trainerLabelDL);
        assertEquals("Marco Rossi", trainer.getText().toString());
        assertEquals("07:30", ((TextView) detail.findViewById(R.id.timeLabelDL)).getText().toString());
        assertEquals("Martedì", ((TextView) detail.findViewById(R.id.dayLabelDL)).getText().toString());
        assertEquals("C - Sala Pesi", ((TextView) detail.findViewById(R.id.roomLabelDL)).getText().toString());
        // The second teacher follows after 2.5 s; a tap on the picture opens that teacher.
        TestApp.waitUntil(() -> trainer.getText().toString().equals("Luca Moretti"));
        detail.findViewById(R.id.profileDL).performClick();
        Intent teacher = shadowOf(detail).getNextStartedActivity();
        assertEquals("Luca", ((Contact) teacher.getSerializableExtra("Insegnante")).firstName);
    }

    @Test
    public void hoursSearchStoresFilterValuesThatTheLessonListHonours() throws Exception {
        RicercaOrariActivity search = MenuTap.show(MenuTap.open(main, "ricercaorari"));
        ListView filters = list(search);
        RicercaOrariDettaglio days = MenuTap.show(MenuTap.tap(search, filters, 0));
        MenuTap.tap(days, list(days), 2);
        RicercaOrariDettaglio courses = MenuTap.show(MenuTap.tap(search, filters, 1));
        MenuTap.tap(courses, list(courses), 3);
        assertEquals("Functional", ((TextRow) list(courses).getItemAtPosition(3)).text);
        assertEquals(Collections.singleton("2"), RicercaOrariActivity.preferences(main).getStringSet(main.getString(R.string.giornoSettimana), null));
        TextView weekday = filters.getAdapter().getView(0, null, filters).findViewById(R.id.labelSectionItem2);
        assertEquals("Martedì", weekday.getText().toString());
        LezioniActivity lessons = MenuTap.show(MenuTap.open(main, "orari"));
        assertEquals("Martedì|07:30 Functional training|", rows(list(lessons)));

        // "all" clears the course filter again.
        MenuTap.tap(courses, list(courses), 0);
        assertEquals(Collections.emptySet(), RicercaOrariActivity.preferences(main).getStringSet(main.getString(R.string.corso), null));
        assertFalse(((TextRow) list(courses).getItemAtPosition(3)).selected);
    }

    @Test
    public void coursesOpenTheirSubItemsAndTheirDetail() throws Exception {
        CorsiActivity courses = MenuTap.show(MenuTap.open(main, "corsi"));
        assertEquals("Corsi", ((ValueRow) list(courses).getItemAtPosition(0)).value);
        TitleSectionItemList course = MenuTap.show(MenuTap.tap(courses, list(courses), 2));
        assertEquals("Pilates", ((TextView) course.findViewById(R.id.list_item_section_text)).getText().toString());
        SectionItemDettaglio detail = MenuTap.show(MenuTap.tap(course, list(course), 1));
        SectionItem item = (SectionItem) detail.getIntent().getSerializableExtra("SectionItem");
        assertEquals("Pilates reformer", item.title);
        // A sub-item without a picture shows the course's.
        assertEquals(((ContentItem) list(courses).getItemAtPosition(2)).subtitle, item.imageUrl);
    }

    @Test
    public void questionnaireGivesItsResultAndKeepsTheAnswers() throws Exception {
        QuestionarioActivity questions = MenuTap.show(MenuTap.open(main, "questionario"));
        ListView list = list(questions);
        // Question 1 (category 1) is answered yes; question 4 (categories 2 and 3) is yes by default.
        list.getAdapter().getView(1, null, list).findViewById(R.id.titleLabelQuestionario).performClick();
        View result = list.getAdapter().getView(6, null, list).findViewById(R.id.esito_questionario);
        result.performClick();
        assertEquals("Ti consigliamo un massaggio rigenerante. Prova il nostro percorso relax serale. "
                + "Un trattamento decontratturante può aiutarti. ", message());
        list.getAdapter().getView(1, null, list).findViewById(R.id.titleLabelQuestionario).performClick();
        list.getAdapter().getView(4, null, list).findViewById(R.id.titleLabelQuestionario).performClick();
        result.performClick();
        assertEquals("Nessuna indicazione particolare: vieni a trovarci per una consulenza gratuita!", message());

        // The app starts again with fresh data: the answers come back from the stored ones.
        list.getAdapter().getView(3, null, list).findViewById(R.id.titleLabelQuestionario).performClick();
        TestApp.resetNavigation();
        main = TestApp.startMain();
        questions = MenuTap.show(MenuTap.open(main, "questionario"));
        result = list(questions).getAdapter().getView(6, null, list(questions)).findViewById(R.id.esito_questionario);
        result.performClick();
        assertEquals("Prova il nostro percorso relax serale. ", message());
    }

    private static String message() {
        return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
    }
}
