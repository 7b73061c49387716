/*
 * Robolectric tests for the maths game, each opened fresh from the menu's maths button in
 * openFromMenu, so controller and game never carry state from an earlier test. A round starts from
 * the addition or multiplication button; helpers read text and visibility, and answerButton finds
 * a button by comparing its tag with locationOfCorrectAnswers. assertQuestions parses the shown
 * question and recomputes its result to check the correct slot. Timer tests move the main looper
 * clock on in whole seconds.
 */
package com.velveno.braintrainer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameProcessTest {
    /**
     * Kept so a test can drive the lifecycle itself, as leavingMidRoundStopsTheTimer does with
     * pause, stop and destroy.
     */
    private ActivityController<gameProcess> controller;
    private gameProcess game;

    @Before
    public void openFromMenu() {
        gameSelection menu = Robolectric.buildActivity(gameSelection.class).setup().get();
        menu.findViewById(R.id.mathsGameButton).performClick();
        controller = Robolectric.buildActivity(gameProcess.class, shadowOf(menu).getNextStartedActivity()).setup();
        game = controller.get();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Scans the buttons in order and returns the first whose tag match with
     * locationOfCorrectAnswers equals correct; a wrong pick is thus the earliest non-matching
     * button. If none fits, the AssertionError fails the test.
     */
    private View answerButton(boolean correct) {
        for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button4}) {
            View button = game.findViewById(id);
            if (button.getTag().equals(Integer.toString(game.locationOfCorrectAnswers)) == correct) {
                return button;
            }
        }
        throw new AssertionError();
    }

    /** Over many questions: the operands lie in range and the correct slot's button shows the result. */
    private void assertQuestions(String operator, int maxOperand) {
        // Expects "a op b" with single spaces and digits only; Pattern.quote is needed because "+"
        // and "*" are regex metacharacters.
        Pattern question = Pattern.compile("(\\d+) " + Pattern.quote(operator) + " (\\d+)");
        for (int i = 0; i < 200; i++) {
            game.generateQuestions();
            Matcher m = question.matcher(text(R.id.sum));
            assertTrue(text(R.id.sum), m.matches());
            int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(2));
            assertTrue(a <= maxOperand && b <= maxOperand);
            // E.g. "12 + 7" expects the correct button to show "19", and "4 * 6" expects "24".
            int expected = operator.equals("+") ? a + b : a * b;
            assertEquals(Integer.toString(expected), ((Button) answerButton(true)).getText().toString());
        }
    }

    @Test
    public void startScreenShowsOnlyModesAndBack() {
        assertTrue(shown(R.id.sumbutton) && shown(R.id.multiplybutton) && shown(R.id.back));
        for (int id : new int[] {R.id.button1, R.id.sum, R.id.timer, R.id.score, R.id.result, R.id.playAgain,
                R.id.back2, R.id.finalScore, R.id.averageTime, R.id.piechart}) {
            assertTrue(!shown(id));
        }
    }

    @Test
    public void additionRound() {
        game.findViewById(R.id.sumbutton).performClick();
        // Drains the looper so the round's first timer text is in place; multiplicationRound reads
        // no timer and skips this.
        shadowOf(getMainLooper()).idle();
        assertEquals("30s", text(R.id.timer));
        assertTrue(shown(R.id.button1) && shown(R.id.sum) && !shown(R.id.sumbutton) && !shown(R.id.back));
        assertQuestions("+", 50);
    }

    @Test
    public void multiplicationRound() {
        game.findViewById(R.id.multiplybutton).performClick();
        assertQuestions("*", 30);
    }

    @Test
    public void answersScoreAndMoveOn() {
        game.findViewById(R.id.sumbutton).performClick();
        answerButton(true).performClick();
        assertEquals("Correct!", text(R.id.result));
        assertEquals("1/1", text(R.id.score));
        // After an answer a new question appears, and the correct slot's button must show answers
        // at locationOfCorrectAnswers, so the list and buttons stay in step.
        assertEquals(Integer.toString(game.answers.get(game.locationOfCorrectAnswers)),
                ((Button) answerButton(true)).getText().toString());
        answerButton(false).performClick();
        assertEquals("Wrong!", text(R.id.result));
        assertEquals("1/2", text(R.id.score));
    }

    @Test
    public void timerTurnsRedAndRoundEndsWithScore() {
        game.findViewById(R.id.multiplybutton).performClick();
        answerButton(true).performClick();
        answerButton(false).performClick();
        // At 20 seconds the timer reads 10s and is still black; one second later it reads 9s in
        // red, so red begins below 10 seconds.
        idle(20);
        assertEquals("10s", text(R.id.timer));
        assertEquals(game.getColor(R.color.black), ((TextView) game.findViewById(R.id.timer)).getCurrentTextColor());
        idle(1);
        assertEquals("9s", text(R.id.timer));
        assertEquals(game.getColor(R.color.red), ((TextView) game.findViewById(R.id.timer)).getCurrentTextColor());
        idle(10);
        assertTrue(!shown(R.id.button1) && !shown(R.id.gridLayout) && !shown(R.id.timer));
        assertTrue(shown(R.id.playAgain) && shown(R.id.back2) && shown(R.id.piechart));
        assertEquals("Your Score : 1/2", text(R.id.finalScore));
        // 30.0 is the 30-second round divided by the one correct answer.
        assertEquals("Average time taken : 30.0", text(R.id.averageTime));
    }

    @Test
    public void roundWithoutAnswersHidesChartAndAverage() {
        game.findViewById(R.id.sumbutton).performClick();
        idle(31);
        assertEquals("Your Score : 0/0", text(R.id.finalScore));
        // With no answers the average line carries no number and the chart stays hidden.
        assertEquals("Average time taken :", text(R.id.averageTime));
        assertTrue(!shown(R.id.piechart));
    }

    @Test
    public void leavingMidRoundStopsTheTimer() {
        game.findViewById(R.id.sumbutton).performClick();
        idle(1);
        controller.pause().stop().destroy();
        idle(31);
        // One second ran before destroy; 31 more must change nothing, so the timer stops with the
        // activity.
        assertEquals("29s", text(R.id.timer));
        assertTrue(!shown(R.id.finalScore));
    }

    @Test
    public void playAgainStartsFreshRoundAndBackButtonsOpenMenu() {
        // The start screen's back button is checked before any round begins; back2 is checked once
        // the round has ended.
        game.findViewById(R.id.back).performClick();
        assertEquals(gameSelection.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        game.findViewById(R.id.sumbutton).performClick();
        answerButton(true).performClick();
        idle(31);
        game.findViewById(R.id.back2).performClick();
        assertEquals(gameSelection.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        game.findViewById(R.id.playAgain).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("0/0", text(R.id.score));
        assertEquals("30s", text(R.id.timer));
        assertTrue(shown(R.id.button1) && !shown(R.id.playAgain) && !shown(R.id.finalScore) && !shown(R.id.piechart));
        // Play again keeps the mode chosen before, so the new question is still an addition.
        assertTrue(text(R.id.sum).contains(" + "));
    }
}
