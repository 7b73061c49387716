/*
 * Robolectric tests that walk the colour game the way a player reaches it: each intro, detail or
 * quiz screen is built from the very intent the previous screen started, so the navigation between
 * them is checked along the way. Small helpers read text, visibility and ink colours off views,
 * and answer() picks a button by comparing slots with quiz.tagNumber. Tests that need a live round
 * use openQuiz, which drains the main looper once. Timer tests then move the looper clock on in
 * whole seconds. Fields such as tagNumber, colourIndex and colours are read and written directly
 * from the same package.
 */
package com.velveno.braintrainer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColourGameTest {
    /**
     * The four answer buttons in slot order; the button at index n is expected to carry the tag
     * "n", which answer() checks.
     */
    private static final int[] ANSWERS = {R.id.button, R.id.button2, R.id.button3, R.id.button4};

    /**
     * getNextStartedActivity consumes the intent it returns, so each call sees only the start
     * caused since the previous call; a click that started nothing fails here on the null intent.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Goes through the menu's colours button rather than building colors_demo directly, so the
     * intro runs with the intent that the real click produced.
     */
    private colors_demo openIntro() {
        gameSelection menu = Robolectric.buildActivity(gameSelection.class).setup().get();
        menu.findViewById(R.id.coloursGameButton).performClick();
        return Robolectric.buildActivity(colors_demo.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private coloursProcess openQuiz() {
        colors_demo intro = openIntro();
        intro.findViewById(R.id.playGame).performClick();
        coloursProcess quiz = Robolectric.buildActivity(coloursProcess.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        // Runs what is already queued on the main looper without moving the clock, so work due at
        // once has run before a test reads the timer or question.
        shadowOf(getMainLooper()).idle();
        return quiz;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Resolves the colour resource named by the colour word itself, e.g. "red" gives R.color.red;
     * getIdentifier yields 0 for an unknown name and getColor then throws, so every colour word
     * needs a colour resource of the same name.
     */
    private static int ink(Activity activity, String colour) {
        return activity.getColor(activity.getResources().getIdentifier(colour, "color", activity.getPackageName()));
    }

    /**
     * The correct pick is the slot at tagNumber; a wrong pick is the next slot, wrapping round,
     * e.g. tagNumber 3 gives slot 0. The assert checks that the tag really does or does not match,
     * so a slot and tag out of step fails here.
     */
    private static Button answer(coloursProcess quiz, boolean correct) {
        Button button = quiz.findViewById(ANSWERS[correct ? quiz.tagNumber : (quiz.tagNumber + 1) % 4]);
        assertEquals(Integer.toString(quiz.tagNumber).equals(button.getTag()), correct);
        return button;
    }

    @Test
    public void introButtonsOpenMenuDetailAndQuiz() {
        // Each click's target is read straight after it, because started() consumes one intent at
        // a time.
        colors_demo intro = openIntro();
        intro.findViewById(R.id.backButton).performClick();
        assertEquals(gameSelection.class.getName(), started(intro));
        intro.findViewById(R.id.colorSelection).performClick();
        assertEquals(colors_detail.class.getName(), started(intro));
        intro.findViewById(R.id.playGame).performClick();
        assertEquals(coloursProcess.class.getName(), started(intro));
    }

    @Test
    public void detailShowsEachColourInItsInk() {
        colors_demo intro = openIntro();
        intro.findViewById(R.id.colorSelection).performClick();
        colors_detail detail = Robolectric.buildActivity(colors_detail.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        // The content frame's first child is the layout root, and its first child holds the rows;
        // every row must be a TextView or the cast fails.
        ViewGroup list = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            names.add(row.getText().toString());
            assertEquals(ink(detail, row.getText().toString()), row.getCurrentTextColor());
        }
        // The colour list is read from an instance that never ran onCreate, so it must already be
        // set when the object is built; the rows must match it in order.
        assertEquals(Arrays.asList(new coloursProcess().colours), names);
    }

    @Test
    public void roundStartsAndAnswersScore() {
        coloursProcess quiz = openQuiz();
        assertEquals("30s", text(quiz, R.id.timerColor));
        assertTrue(Arrays.asList(quiz.colours).contains(text(quiz, R.id.colorName)));
        answer(quiz, true).performClick();
        assertEquals("Correct!", text(quiz, R.id.resultColor));
        // Score text reads correct/attempts: one right answer gives 1/1, then one wrong answer
        // gives 1/2.
        assertEquals("1/1", text(quiz, R.id.scoreColor));
        answer(quiz, false).performClick();
        assertEquals("Wrong!", text(quiz, R.id.resultColor));
        assertEquals("1/2", text(quiz, R.id.scoreColor));
    }

    /** Every colour on every slot: the tagged button has the named ink, the other three other inks,
     *  and the named word is among the four labels. */
    @Test
    public void correctButtonCarriesNamedInkAndWordIsAmongLabels() {
        coloursProcess quiz = openQuiz();
        for (int tag = 0; tag < 4; tag++) {
            for (int colour = 0; colour < quiz.colours.length; colour++) {
                // Forces each of the 4 × colours.length slot and colour pairings, then calls
                // selectColor before setNames to recolour and relabel the buttons for the forced
                // values.
                quiz.tagNumber = tag;
                quiz.colourIndex = colour;
                quiz.selectColor();
                quiz.setNames();
                Set<Integer> inks = new HashSet<>();
                List<String> labels = new ArrayList<>();
                for (int id : ANSWERS) {
                    inks.add(((Button) quiz.findViewById(id)).getCurrentTextColor());
                    labels.add(text(quiz, id));
                }
                String name = quiz.colours[colour];
                assertEquals(ink(quiz, name), answer(quiz, true).getCurrentTextColor());
                // Four distinct inks means no wrong button shares the named ink or another wrong
                // button's ink; the message names the failing case, such as "red on 2".
                assertEquals(name + " on " + tag, 4, inks.size());
                assertTrue(labels.contains(name));
            }
        }
    }

    @Test
    public void wrongLabelsDifferFromEachOther() {
        coloursProcess quiz = openQuiz();
        // Over 500 generated questions, a set of the four labels must keep four members, so any
        // repeated label fails with the labels printed.
        for (int i = 0; i < 500; i++) {
            quiz.generateQuestionColor();
            Set<String> labels = new HashSet<>();
            for (int id : ANSWERS) {
                labels.add(text(quiz, id));
            }
            assertEquals(labels.toString(), 4, labels.size());
        }
    }

    @Test
    public void leavingMidRoundStopsTheTimer() {
        // Built without the intro, with no intent; after one second the timer should read 29s.
        ActivityController<coloursProcess> controller = Robolectric.buildActivity(coloursProcess.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().stop().destroy();
        // After destroy, 31 more seconds must leave the timer at 29s with no final score shown, so
        // no tick runs once the activity is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("29s", text(controller.get(), R.id.timerColor));
        assertTrue(!shown(controller.get(), R.id.finalScoreColor));
    }

    @Test
    public void timerTurnsRedAndRoundEndsWithScore() {
        coloursProcess quiz = openQuiz();
        for (int i = 0; i < 12; i++) {
            answer(quiz, true).performClick();
        }
        answer(quiz, false).performClick();
        // After 21 seconds the 30-second timer reads 9s and has turned red.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("9s", text(quiz, R.id.timerColor));
        assertEquals(quiz.getColor(R.color.red), ((TextView) quiz.findViewById(R.id.timerColor)).getCurrentTextColor());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 12 right and 1 wrong give 12/13; the average of 2.5 equals the 30-second round divided
        // by the 12 correct answers.
        assertEquals("Your Score : 12/13", text(quiz, R.id.finalScoreColor));
        assertEquals("Average time taken : 2.5", text(quiz, R.id.averageTimeColor));
        assertTrue(shown(quiz, R.id.piechart) && shown(quiz, R.id.newGameColor) && !shown(quiz, R.id.button));

        quiz.findViewById(R.id.backColor).performClick();
        assertEquals(gameSelection.class.getName(), started(quiz));
        // New game must reset score, timer text and colour, and swap the result views back for the
        // answer buttons; the idle lets the restarted round's immediate work run.
        quiz.findViewById(R.id.newGameColor).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("0/0", text(quiz, R.id.scoreColor));
        assertEquals("30s", text(quiz, R.id.timerColor));
        assertEquals(quiz.getColor(R.color.black), ((TextView) quiz.findViewById(R.id.timerColor)).getCurrentTextColor());
        assertTrue(shown(quiz, R.id.button) && !shown(quiz, R.id.piechart) && !shown(quiz, R.id.finalScoreColor));
    }

    @Test
    public void roundWithoutAnswersHidesChart() {
        coloursProcess quiz = openQuiz();
        // With no answers, 31 seconds end the round with 0/0, an average line without a number and
        // no chart.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Your Score : 0/0", text(quiz, R.id.finalScoreColor));
        assertEquals("Average time taken :", text(quiz, R.id.averageTimeColor));
        assertTrue(!shown(quiz, R.id.piechart));
    }
}
