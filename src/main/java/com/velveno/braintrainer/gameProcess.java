/*
 * Runs a 30-second timed arithmetic quiz, addition or multiplication, on one screen by switching
 * view visibility rather than changing screens. A mode button sets gameCode and calls playAgain,
 * which resets the score and question count, shows the question views, draws the first question
 * and starts a CountDownTimer. Each answer tap goes to chooseAnswer, which scores it against
 * locationOfCorrectAnswers and draws the next question through generateQuestions. When the timer
 * finishes, the question views are hidden and the final score, a time-per-correct-answer figure
 * and a correct-versus-wrong pie chart are shown. All of these methods share the fields below, so
 * onCreate must bind the views before any other method runs.
 */
package com.velveno.braintrainer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class gameProcess extends AppCompatActivity {
    Button button1, button2, button3, button4, playAgain, back, back2, sumGame, multiplyGame;
    TextView sum, timer, scoretext, result, finalScore, averageTime;
    /**
     * Holds the four options shown on button1 to button4, in button order; generateQuestions
     * clears and refills it for each question.
     */
    ArrayList<Integer> answers = new ArrayList<Integer>();
    /**
     * Index 0 to 3, into both answers and the buttons, of the slot holding the right result;
     * chooseAnswer compares it to the tapped view's tag.
     */
    int locationOfCorrectAnswers;
    int gameCode = 0; // Addition[2] : Mutiplication[1]
    long secondsLeft = 30;
    int numberOfQuestions = 0;
    /**
     * Counts correct answers; kept as a float and cast to int wherever it is shown or charted.
     */
    float score = 0;
    GridLayout gridLayout;
    PieChart chart;
    CountDownTimer countDownTimer;

    public void multiplyGame(View view){

        // gameCode must be set before playAgain, because playAgain calls generateQuestions, which
        // reads it to pick the operator and number ranges.
        gameCode = 1;
        playAgain(findViewById(R.id.button));

    }

    public void sumGame(View view){

        gameCode = 2;
        playAgain(findViewById(R.id.button));

    }

    @SuppressLint({"WrongConstant", "PrivateResource"})
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setupPieChart() {
        // Wrong is derived as answered minus correct, so with 10 answered and 7 right the slices
        // are 3 and 7; with percent values on they read as 30% and 70%.
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(numberOfQuestions - (int) score , "Wrong"));
        pieEntries.add(new PieEntry((int)score , "Correct"));
        PieDataSet pieDataSet = new PieDataSet(pieEntries , "");
        PieData data = new PieData(pieDataSet);
        pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        pieDataSet.setValueTextSize(25f);
        pieDataSet.setFormSize(15f);
        pieDataSet.setFormLineWidth(20f);

        chart.setData(data);
        chart.setDrawHoleEnabled(false);
        chart.animateY(1000);
        chart.setUsePercentValues(true);
        chart.setEntryLabelTextSize(20f);
        chart.setCenterText("%");
        chart.setCenterTextSize(30);
        chart.setCenterTextRadiusPercent(100);
        chart.setNoDataText("ms");
        chart.setDrawSlicesUnderHole(true);

        chart.invalidate();

    }

    public void back(View view){

        Intent intent = new Intent(this , gameSelection.class);
        startActivity(intent);

    }

    public void playAgainButton(View view){

        playAgain(findViewById(R.id.button));

    }

    public void generateQuestions(){
        int a, b;
        Random rand = new Random();

        // Any gameCode other than 2, including the initial 0, takes the multiplication branch with
        // operands 0 to 30; addition uses 0 to 50, so sums range 0 to 100 and products 0 to 900.
        if(gameCode == 2) {
            a = rand.nextInt(51);
            b = rand.nextInt(51);

            sum.setText(Integer.toString(a) + " + " + Integer.toString(b));
        }else{
            a = rand.nextInt(31);
            b = rand.nextInt(31);

            sum.setText(Integer.toString(a) + " * " + Integer.toString(b));
        }

        // Picks which of the four slots gets the right result; the other three get random wrong
        // values.
        locationOfCorrectAnswers = rand.nextInt(4);

        // Clearing first keeps answers at exactly four entries, so indices 0 to 3 line up with
        // button1 to button4.
        answers.clear();

        if(gameCode == 2) {
            int incorrectAnswer;
            for (int i = 0; i < 4; i++) {
                if (i == locationOfCorrectAnswers) {
                    answers.add(a + b);
                } else {
                    incorrectAnswer = rand.nextInt(100);
                    // Redraws until the value differs from the sum, so no wrong slot repeats the
                    // right answer.
                    while (incorrectAnswer == a + b) {
                        incorrectAnswer = rand.nextInt(41);
                    }
                    answers.add(incorrectAnswer);

                }
            }

            button1.setText(Integer.toString(answers.get(0)));
            button2.setText(Integer.toString(answers.get(1)));
            button3.setText(Integer.toString(answers.get(2)));
            button4.setText(Integer.toString(answers.get(3)));
        }else{
            int incorrectAnswer;
            for (int i = 0; i < 4; i++) {
                if (i == locationOfCorrectAnswers) {
                    answers.add(a * b);
                } else {
                    incorrectAnswer = rand.nextInt(901);
                    // Wrong products come from 0 to 900, the same range as a real product, and are
                    // redrawn whenever they equal it.
                    while (incorrectAnswer == a * b) {
                        incorrectAnswer = rand.nextInt(901);
                    }
                    answers.add(incorrectAnswer);

                }
            }

            button1.setText(Integer.toString(answers.get(0)));
            button2.setText(Integer.toString(answers.get(1)));
            button3.setText(Integer.toString(answers.get(2)));
            button4.setText(Integer.toString(answers.get(3)));
        }
    }

    /**
     * Starts a round from a clean state: score and count go to zero, the question views show, the
     * mode and back buttons hide, and a new timer begins. The view argument only reaches View's
     * static visibility constants, so which view is passed does not matter.
     */
    public void playAgain(View view){
        score = 0;
        numberOfQuestions = 0;
        timer.setText("30s");
        scoretext.setText("0/0");
        result.setText("");
        gridLayout.setVisibility(view.VISIBLE);
        playAgain.setVisibility(view.INVISIBLE);
        finalScore.setVisibility(view.INVISIBLE);
        averageTime.setVisibility(view.INVISIBLE);
        back2.setVisibility(view.INVISIBLE);

        generateQuestions();
        button1.setVisibility(view.VISIBLE);
        button2.setVisibility(view.VISIBLE);
        button3.setVisibility(view.VISIBLE);
        button4.setVisibility(view.VISIBLE);
        timer.setVisibility(view.VISIBLE);
        scoretext.setVisibility(view.VISIBLE);
        chart.setVisibility(view.INVISIBLE);
        back.setVisibility(view.INVISIBLE);
        sumGame.setVisibility(view.INVISIBLE);
        sum.setVisibility(view.VISIBLE);
        result.setVisibility(view.VISIBLE);
        multiplyGame.setVisibility(view.INVISIBLE);

        // The total is 30100 ms rather than 30000 so the first tick, at about 30100 ms left, shows
        // 30100 / 1000 = 30s instead of 29s; later ticks come about once a second.
        countDownTimer = new CountDownTimer(30100, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(String.valueOf(millisUntilFinished / 1000 ) + "s");
                secondsLeft = millisUntilFinished / 1000;
                // Below 10 seconds the countdown turns red, so 9s shows in red while 10s stays
                // black.
                if((millisUntilFinished / 1000) < 10){
                    timer.setTextColor(getColor(R.color.red));
                }else{
                    timer.setTextColor(getColor(R.color.black));
                }

            }
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onFinish() {
                // Ends the round by hiding the answer grid and live counters and showing the
                // results, replay and back controls.
                playAgain.setVisibility(view.VISIBLE);
                back2.setVisibility(view.VISIBLE);
                button1.setVisibility(view.INVISIBLE);
                button2.setVisibility(view.INVISIBLE);
                button3.setVisibility(view.INVISIBLE);
                button4.setVisibility(view.INVISIBLE);
                gridLayout.setVisibility(view.INVISIBLE);
                finalScore.setVisibility(view.VISIBLE);
                timer.setVisibility(view.INVISIBLE);
                scoretext.setVisibility(view.INVISIBLE);
                averageTime.setVisibility(view.VISIBLE);
                chart.setVisibility(view.VISIBLE);
                setupPieChart();

                result.setText("");
                sum.setText("");
                finalScore.setTextSize(30);
                timer.setText("0s");
                finalScore.setTextColor(getColor(R.color.black));
                finalScore.setText("Your Score : " + Integer.toString((int) score) + "/" + Integer.toString(numberOfQuestions));
                // With no correct answers the figure is left blank instead of dividing 30 by zero.
                if(score == 0) {
                    averageTime.setText("Average time taken :");
                }else{
                    // The figure is the 30-second round over correct answers, rounded to two
                    // decimals; Locale.US gives a dot separator that parseFloat accepts, so 7
                    // correct gives 30 / 7 = 4.2857, shown as 4.29.
                    averageTime.setText("Average time taken : " + Float.toString(Float.parseFloat(String.format(Locale.US, "%.2f", 30 / score))));
                }

                // With nothing answered both slices would be zero, so the chart is hidden instead.
                if(score == 0 && numberOfQuestions == 0){
                    chart.setVisibility(view.INVISIBLE);
                }


            }
        }.start();
    }


        /**
         * Scores one tap: it counts as correct when its tag string equals the correct slot's
         * index, so each answer button's tag must be its slot number 0 to 3. Either way the
         * answered count rises and a new question replaces the current one.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void chooseAnswer(View view){

            // secondsLeft counts whole seconds, as set by the last tick. It starts at 30
            // and is only updated by onTick.
            if(secondsLeft < 1){
                scoretext.setVisibility(View.INVISIBLE);
                result.setVisibility(View.INVISIBLE);
                sum.setVisibility(View.INVISIBLE);
            }

            if(view.getTag().toString().equals(Integer.toString(locationOfCorrectAnswers))) {
                score = score + 1;
                result.setText("Correct!");
                result.setTextColor(getColor(R.color.black));
            }
            else {
                result.setText("Wrong!");
                result.setTextColor(getColor(R.color.black));
            }
            numberOfQuestions++;
            scoretext.setText(Integer.toString((int)score) +"/"+Integer.toString(numberOfQuestions));
            scoretext.setTextColor(getColor(R.color.black));

            generateQuestions();


        }

        /**
         * The start screen shows only the mode choices and back. The question views stay hidden
         * until a mode calls playAgain.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_game_process);

            // Every view field is bound here, and the other methods use them without null checks,
            // so this must run before any of them.
            button1 = (Button) findViewById(R.id.button1);
            button2 = (Button) findViewById(R.id.button2);
            button3 = (Button) findViewById(R.id.button3);
            button4 = (Button) findViewById(R.id.button4);
            sum = (TextView) findViewById(R.id.sum);
            timer = (TextView) findViewById(R.id.timer);
            scoretext = (TextView) findViewById(R.id.score);
            result = (TextView) findViewById(R.id.result);
            playAgain = (Button) findViewById(R.id.playAgain);
            back = (Button) findViewById(R.id.back);
            gridLayout = (GridLayout) findViewById(R.id.gridLayout);
            finalScore = (TextView) findViewById(R.id.finalScore);
            averageTime = (TextView) findViewById(R.id.averageTime);
            back2 = (Button) findViewById(R.id.back2);
            chart = (PieChart) findViewById(R.id.piechart);
            sumGame = (Button) findViewById(R.id.sumbutton);
            multiplyGame = (Button) findViewById(R.id.multiplybutton);


            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            button3.setVisibility(View.INVISIBLE);
            button4.setVisibility(View.INVISIBLE);
            chart.setVisibility(View.INVISIBLE);
            scoretext.setVisibility(View.INVISIBLE);
            sum.setVisibility(View.INVISIBLE);
            back.setVisibility(View.VISIBLE);
            sumGame.setVisibility(View.VISIBLE);
            multiplyGame.setVisibility(View.VISIBLE);

        }

        // A round's timer must not outlive the screen, or it would keep updating its views.
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }


    }
