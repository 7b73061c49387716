/*
 * Runs a 30-second colour quiz: a colour name is shown, four buttons carry colour names as labels
 * and colours as text colours, and the player must press the button whose text colour matches the
 * shown name. onCreate binds the views and calls playAgain, which resets the score, builds the
 * first question with generateQuestionColor and starts a CountDownTimer. Each press goes through
 * answer, which scores it against tagNumber and builds the next question. generateQuestionColor
 * draws colourIndex and tagNumber, then selectColor paints the buttons from both and setNames
 * fills their labels from colourIndex. When the timer ends, onFinish switches to a results view
 * with the score, an average time and a pie chart of right and wrong answers.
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

/**
 * All game state lives in fields of this activity. Button handlers and timer callbacks read and
 * write it, and a round lasts one CountDownTimer run.
 */
public class coloursProcess extends AppCompatActivity {

    /**
     * colorName shows the target name, timerColor the seconds left, scoreColor the running
     * correct/answered count and resultColor "Correct!" or "Wrong!" for the last press.
     * finalScoreColor and averageTimeColor are visible only on the results view.
     */
    TextView colorName,timerColor,scoreColor,finalScoreColor,averageTimeColor,resultColor;
    /**
     * button1 to button4 are the answer buttons, in the order used by tagNumber 0 to 3 and by
     * coloursNames index 0 to 3. newGameColor and backColor are visible only on the results view.
     */
    Button button1,button2,button3,button4,newGameColor,backColor;
    PieChart chart;
    CountDownTimer countDownTimer;
    /**
     * colourIndex indexes colours for the shown name. tagNumber (0 to 3) picks the button that
     * answer accepts and whose text colour is that name's colour. locationOfColorName (0 to 3)
     * picks the button whose label is that name and is drawn independently of tagNumber.
     * incorrectAnswer is scratch space for setNames.
     */
    int colourIndex,incorrectAnswer,locationOfColorName,tagNumber;
    /**
     * The index of each name here must match the colourIndex branches in selectColor() and the
     * R.color with the same name, so adding or removing a name means changing all of these
     * together.
     */
    String colours[] = {"Blue","Brown","Coffee","Gold","Gray","Indigo","Orange","Pink","Red","Silver","Violet","Yellow","Purple","Maroon","Black",};
    /**
     * Count of presses in the current round, reset to 0 by playAgain.
     */
    int numberOfQuestions = 0;
    /**
     * Whole seconds left, as last reported by onTick. answer reads it to hide the question views
     * once it falls below 1.
     */
    long secondsLeft =30;
    /**
     * Count of correct presses. It is a float so onFinish can divide 30.0f by it, and it is cast
     * to int wherever it is shown.
     */
    float score =0;
    /**
     * Labels for the four buttons, in button order. setNames clears and refills it for every
     * question, so it holds exactly four entries when read.
     */
    ArrayList<String> coloursNames = new ArrayList<String>();

    @SuppressLint({"WrongConstant", "PrivateResource"})
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setupPieChart(){
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(numberOfQuestions-(int)score,"Wrong"));
        pieEntries.add(new PieEntry((int)score,"Correct"));

        PieDataSet dataSet = new PieDataSet(pieEntries,"");
        PieData data = new PieData(dataSet);
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        dataSet.setValueTextSize(25f);
        dataSet.setFormSize(15);
        dataSet.setFormLineWidth(20f);
        chart.setData(data);
        chart.setDrawHoleEnabled(false);
        chart.animateY(1000);
        chart.setUsePercentValues(true);
        chart.setEntryLabelTextSize(20f);
        chart.setCenterText("%");
        chart.setCenterTextSize(30f);
        chart.setCenterTextRadiusPercent(100);
        chart.setNoDataText("ms");
        chart.setDrawSlicesUnderHole(true);

        // Forces a redraw so the new data and settings appear.
        chart.invalidate();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void newGameButtonColor(View view) {
        playAgain();
    }

    /**
     * Opens gameSelection with an explicit intent. This activity is not finished here, and its
     * timer is cancelled only when the activity is destroyed.
     */
    public void backButtonColor(View view){
        Intent intent = new Intent(this,gameSelection.class);
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void answer(View view){

        // Once the last tick reported under one second, the score, name and result views are
        // hidden. The press is still counted below.
        if(secondsLeft < 1){
            scoreColor.setVisibility(View.INVISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            resultColor.setVisibility(View.INVISIBLE);
        }
        if (view.getTag().toString().equals(Integer.toString(tagNumber))){
            score++;
            resultColor.setText("Correct!");
            resultColor.setTextColor(getColor(R.color.black));
        }
        else {
            resultColor.setText("Wrong!");
            resultColor.setTextColor(getColor(R.color.black));
        }
        numberOfQuestions++;
        // Shows correct presses over all presses, e.g. 3 correct of 5 gives "3/5".
        scoreColor.setText(Integer.toString((int)score)+"/"+Integer.toString(numberOfQuestions));
        scoreColor.setTextColor(getColor(R.color.black));
        // Replaces the question just answered with a freshly drawn one.
        generateQuestionColor();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void selectColor(){
        //Correct colour on button1
        if(tagNumber==0){
            // colourIndex comes from nextInt(15), so one inner branch always matches. A value
            // outside 0 to 14 would leave all four colours as they were for the last question.
            if(colourIndex==0){
                button1.setTextColor(getColor(R.color.Blue));
                button2.setTextColor(getColor(R.color.Orange));
                button3.setTextColor(getColor(R.color.Gray));
                button4.setTextColor(getColor(R.color.Pink));
            }
            else if(colourIndex==1){
                button1.setTextColor(getColor(R.color.Brown));
                button2.setTextColor(getColor(R.color.Blue));
                button3.setTextColor(getColor(R.color.Coffee));
                button4.setTextColor(getColor(R.color.Indigo));
            }
            else if(colourIndex==2){
                button1.setTextColor(getColor(R.color.Coffee));
                button2.setTextColor(getColor(R.color.Brown));
                button3.setTextColor(getColor(R.color.Gold));
                button4.setTextColor(getColor(R.color.Red));
            }
            else if(colourIndex==3){
                button1.setTextColor(getColor(R.color.Gold));
                button2.setTextColor(getColor(R.color.Silver));
                button3.setTextColor(getColor(R.color.Violet));
                button4.setTextColor(getColor(R.color.Yellow));
            }
            else if(colourIndex==4){
                button1.setTextColor(getColor(R.color.Gray));
                button2.setTextColor(getColor(R.color.Purple));
                button3.setTextColor(getColor(R.color.Maroon));
                button4.setTextColor(getColor(R.color.Black));
            }
            else if(colourIndex==5){
                button1.setTextColor(getColor(R.color.Indigo));
                button2.setTextColor(getColor(R.color.Coffee));
                button3.setTextColor(getColor(R.color.Gold));
                button4.setTextColor(getColor(R.color.Gray));
            }
            else if(colourIndex==6){
                button1.setTextColor(getColor(R.color.Orange));
                button2.setTextColor(getColor(R.color.Pink));
                button3.setTextColor(getColor(R.color.Silver));
                button4.setTextColor(getColor(R.color.Red));
            }
            else if(colourIndex==7){
                button1.setTextColor(getColor(R.color.Pink));
                button2.setTextColor(getColor(R.color.Indigo));
                button3.setTextColor(getColor(R.color.Orange));
                button4.setTextColor(getColor(R.color.Violet));
            }
            else if(colourIndex==8){
                button1.setTextColor(getColor(R.color.Red));
                button2.setTextColor(getColor(R.color.Yellow));
                button3.setTextColor(getColor(R.color.Purple));
                button4.setTextColor(getColor(R.color.Maroon));
            }
            else if(colourIndex==9){
                button1.setTextColor(getColor(R.color.Silver));
                button2.setTextColor(getColor(R.color.Blue));
                button3.setTextColor(getColor(R.color.Brown));
                button4.setTextColor(getColor(R.color.Black));
            }
            else if(colourIndex==10){
                button1.setTextColor(getColor(R.color.Violet));
                button2.setTextColor(getColor(R.color.Gray));
                button3.setTextColor(getColor(R.color.Orange));
                button4.setTextColor(getColor(R.color.Red));
            }
            else if(colourIndex==11){
                button1.setTextColor(getColor(R.color.Yellow));
                button2.setTextColor(getColor(R.color.Silver));
                button3.setTextColor(getColor(R.color.Violet));
                button4.setTextColor(getColor(R.color.Maroon));
            }
            else if(colourIndex==12){
                button1.setTextColor(getColor(R.color.Purple));
                button2.setTextColor(getColor(R.color.Indigo));
                button3.setTextColor(getColor(R.color.Gold));
                button4.setTextColor(getColor(R.color.Brown));
            }
            else if(colourIndex==13){
                button1.setTextColor(getColor(R.color.Maroon));
                button2.setTextColor(getColor(R.color.Blue));
                button3.setTextColor(getColor(R.color.Black));
                button4.setTextColor(getColor(R.color.Yellow));
            }
            else if(colourIndex==14){
                button1.setTextColor(getColor(R.color.Black));
                button2.setTextColor(getColor(R.color.Indigo));
                button3.setTextColor(getColor(R.color.Gray));
                button4.setTextColor(getColor(R.color.Coffee));
            }
        }
        //Correct colour on button2
        else if(tagNumber==1){
            // Same scheme with button2 correct; each colour index has its own set of three other
            // colours.
            if(colourIndex==0){
                button2.setTextColor(getColor(R.color.Blue));
                button1.setTextColor(getColor(R.color.Pink));
                button3.setTextColor(getColor(R.color.Silver));
                button4.setTextColor(getColor(R.color.Yellow));
            }
            else if(colourIndex==1){
                button2.setTextColor(getColor(R.color.Brown));
                button1.setTextColor(getColor(R.color.Black));
                button3.setTextColor(getColor(R.color.Maroon));
                button4.setTextColor(getColor(R.color.Purple));
            }
            else if(colourIndex==2){
                button2.setTextColor(getColor(R.color.Coffee));
                button1.setTextColor(getColor(R.color.Yellow));
                button3.setTextColor(getColor(R.color.Violet));
                button4.setTextColor(getColor(R.color.Red));
            }
            else if(colourIndex==3){
                button2.setTextColor(getColor(R.color.Gold));
                button1.setTextColor(getColor(R.color.Pink));
                button3.setTextColor(getColor(R.color.Orange));
                button4.setTextColor(getColor(R.color.Black));
            }
            else if(colourIndex==4){
                button2.setTextColor(getColor(R.color.Gray));
                button1.setTextColor(getColor(R.color.Blue));
                button3.setTextColor(getColor(R.color.Brown));
                button4.setTextColor(getColor(R.color.Coffee));
            }
            else if(colourIndex==5){
                button2.setTextColor(getColor(R.color.Indigo));
                button1.setTextColor(getColor(R.color.Gold));
                button3.setTextColor(getColor(R.color.Orange));
                button4.setTextColor(getColor(R.color.Gray));
            }
            else if(colourIndex==6){
                button2.setTextColor(getColor(R.color.Orange));
                button1.setTextColor(getColor(R.color.Black));
                button3.setTextColor(getColor(R.color.Maroon));
                button4.setTextColor(getColor(R.color.Purple));
            }
            else if(colourIndex==7){
                button2.setTextColor(getColor(R.color.Pink));
                button1.setTextColor(getColor(R.color.Gray));
                button3.setTextColor(getColor(R.color.Red));
                button4.setTextColor(getColor(R.color.Silver));
            }
            else if(colourIndex==8){
                button2.setTextColor(getColor(R.color.Red));
                button1.setTextColor(getColor(R.color.Indigo));
                button3.setTextColor(getColor(R.color.Gold));
                button4.setTextColor(getColor(R.color.Brown));
            }
            else if(colourIndex==9){
                button2.setTextColor(getColor(R.color.Silver));
                button1.setTextColor(getColor(R.color.Black));
                button3.setTextColor(getColor(R.color.Maroon));
                button4.setTextColor(getColor(R.color.Purple));
            }
            else if(colourIndex==10){
                button2.setTextColor(getColor(R.color.Violet));
                button1.setTextColor(getColor(R.color.Yellow));
                button3.setTextColor(getColor(R.color.Pink));
                button4.setTextColor(getColor(R.color.Blue));
            }
            else if(colourIndex==11){
                button2.setTextColor(getColor(R.color.Yellow));
                button1.setTextColor(getColor(R.color.Violet));
                button3.setTextColor(getColor(R.color.Silver));
                button4.setTextColor(getColor(R.color.Red));
            }
            else if(colourIndex==12){
                button2.setTextColor(getColor(R.color.Purple));
                button1.setTextColor(getColor(R.color.Orange));
                button3.setTextColor(getColor(R.color.Indigo));
                button4.setTextColor(getColor(R.color.Gray));
            }
            else if(colourIndex==13){
                button2.setTextColor(getColor(R.color.Maroon));
                button1.setTextColor(getColor(R.color.Gold));
                button3.setTextColor(getColor(R.color.Coffee));
                button4.setTextColor(getColor(R.color.Brown));
            }
            else if(colourIndex==14){
                button2.setTextColor(getColor(R.color.Black));
                button1.setTextColor(getColor(R.color.Blue));
                button3.setTextColor(getColor(R.color.Yellow));
                button4.setTextColor(getColor(R.color.Violet));
            }
        }
        //Correct colour on button3
        else if(tagNumber==2){
            // Same scheme with button3 correct.
            if(colourIndex==0){
                button3.setTextColor(getColor(R.color.Blue));
                button1.setTextColor(getColor(R.color.Pink));
                button2.setTextColor(getColor(R.color.Red));
                button4.setTextColor(getColor(R.color.Yellow));
            }
            else if(colourIndex==1){
                button3.setTextColor(getColor(R.color.Brown));
                button1.setTextColor(getColor(R.color.Maroon));
                button2.setTextColor(getColor(R.color.Purple));
                button4.setTextColor(getColor(R.color.Violet));
            }
            else if(colourIndex==2){
                button3.setTextColor(getColor(R.color.Coffee));
                button1.setTextColor(getColor(R.color.Silver));
                button2.setTextColor(getColor(R.color.Pink));
                button4.setTextColor(getColor(R.color.Orange));
            }
            else if(colourIndex==3){
                button3.setTextColor(getColor(R.color.Gold));
                button1.setTextColor(getColor(R.color.Blue));
                button2.setTextColor(getColor(R.color.Indigo));
                button4.setTextColor(getColor(R.color.Coffee));
            }
            else if(colourIndex==4){
                button3.setTextColor(getColor(R.color.Gray));
                button1.setTextColor(getColor(R.color.Black));
                button2.setTextColor(getColor(R.color.Gold));
                button4.setTextColor(getColor(R.color.Brown));
            }
            else if(colourIndex==5){
                button3.setTextColor(getColor(R.color.Indigo));
                button1.setTextColor(getColor(R.color.Gray));
                button2.setTextColor(getColor(R.color.Coffee));
                button4.setTextColor(getColor(R.color.Maroon));
            }
            else if(colourIndex==6){
                button3.setTextColor(getColor(R.color.Orange));
                button1.setTextColor(getColor(R.color.Purple));
                button2.setTextColor(getColor(R.color.Yellow));
                button4.setTextColor(getColor(R.color.Violet));
            }
            else if(colourIndex==7){
                button3.setTextColor(getColor(R.color.Pink));
                button1.setTextColor(getColor(R.color.Red));
                button2.setTextColor(getColor(R.color.Indigo));
                button4.setTextColor(getColor(R.color.Gold));
            }
            else if(colourIndex==8){
                button3.setTextColor(getColor(R.color.Red));
                button1.setTextColor(getColor(R.color.Blue));
                button2.setTextColor(getColor(R.color.Brown));
                button4.setTextColor(getColor(R.color.Pink));
            }
            else if(colourIndex==9){
                button3.setTextColor(getColor(R.color.Silver));
                button1.setTextColor(getColor(R.color.Orange));
                button2.setTextColor(getColor(R.color.Violet));
                button4.setTextColor(getColor(R.color.Gray));
            }
            else if(colourIndex==10){
                button3.setTextColor(getColor(R.color.Violet));
                button1.setTextColor(getColor(R.color.Silver));
                button2.setTextColor(getColor(R.color.Black));
                button4.setTextColor(getColor(R.color.Blue));
            }
            else if(colourIndex==11){
                button3.setTextColor(getColor(R.color.Yellow));
                button1.setTextColor(getColor(R.color.Indigo));
                button2.setTextColor(getColor(R.color.Gold));
                button4.setTextColor(getColor(R.color.Coffee));
            }
            else if(colourIndex==12){
                button3.setTextColor(getColor(R.color.Purple));
                button1.setTextColor(getColor(R.color.Maroon));
                button2.setTextColor(getColor(R.color.Yellow));
                button4.setTextColor(getColor(R.color.Blue));
            }
            else if(colourIndex==13){
                button3.setTextColor(getColor(R.color.Maroon));
                button1.setTextColor(getColor(R.color.Brown));
                button2.setTextColor(getColor(R.color.Coffee));
                button4.setTextColor(getColor(R.color.Gray));
            }
            else if(colourIndex==14){
                button3.setTextColor(getColor(R.color.Black));
                button1.setTextColor(getColor(R.color.Orange));
                button2.setTextColor(getColor(R.color.Red));
                button4.setTextColor(getColor(R.color.Silver));
            }
        }
        //Correct colour on button4
        else if(tagNumber==3){
            // Same scheme with button4 correct.
            if(colourIndex==0){
                button4.setTextColor(getColor(R.color.Blue));
                button1.setTextColor(getColor(R.color.Pink));
                button2.setTextColor(getColor(R.color.Purple));
                button3.setTextColor(getColor(R.color.Black));
            }
            else if(colourIndex==1){
                button4.setTextColor(getColor(R.color.Brown));
                button1.setTextColor(getColor(R.color.Orange));
                button2.setTextColor(getColor(R.color.Indigo));
                button3.setTextColor(getColor(R.color.Gray));
            }
            else if(colourIndex==2){
                button4.setTextColor(getColor(R.color.Coffee));
                button1.setTextColor(getColor(R.color.Gold));
                button2.setTextColor(getColor(R.color.Brown));
                button3.setTextColor(getColor(R.color.Red));
            }
            else if(colourIndex==3){
                button4.setTextColor(getColor(R.color.Gold));
                button1.setTextColor(getColor(R.color.Silver));
                button2.setTextColor(getColor(R.color.Violet));
                button3.setTextColor(getColor(R.color.Yellow));
            }
            else if(colourIndex==4){
                button4.setTextColor(getColor(R.color.Gray));
                button1.setTextColor(getColor(R.color.Purple));
                button2.setTextColor(getColor(R.color.Maroon));
                button3.setTextColor(getColor(R.color.Pink));
            }
            else if(colourIndex==5){
                button4.setTextColor(getColor(R.color.Indigo));
                button1.setTextColor(getColor(R.color.Coffee));
                button2.setTextColor(getColor(R.color.Black));
                button3.setTextColor(getColor(R.color.Blue));
            }
            else if(colourIndex==6){
                button4.setTextColor(getColor(R.color.Orange));
                button1.setTextColor(getColor(R.color.Indigo));
                button2.setTextColor(getColor(R.color.Violet));
                button3.setTextColor(getColor(R.color.Yellow));
            }
            else if(colourIndex==7){
                button4.setTextColor(getColor(R.color.Pink));
                button1.setTextColor(getColor(R.color.Maroon));
                button2.setTextColor(getColor(R.color.Purple));
                button3.setTextColor(getColor(R.color.Silver));
            }
            else if(colourIndex==8){
                button4.setTextColor(getColor(R.color.Red));
                button1.setTextColor(getColor(R.color.Blue));
                button2.setTextColor(getColor(R.color.Brown));
                button3.setTextColor(getColor(R.color.Gold));
            }
            else if(colourIndex==9){
                button4.setTextColor(getColor(R.color.Silver));
                button1.setTextColor(getColor(R.color.Orange));
                button2.setTextColor(getColor(R.color.Pink));
                button3.setTextColor(getColor(R.color.Red));
            }
            else if(colourIndex==10){
                button4.setTextColor(getColor(R.color.Violet));
                button1.setTextColor(getColor(R.color.Black));
                button2.setTextColor(getColor(R.color.Yellow));
                button3.setTextColor(getColor(R.color.Silver));
            }
            else if(colourIndex==11){
                button4.setTextColor(getColor(R.color.Yellow));
                button1.setTextColor(getColor(R.color.Red));
                button2.setTextColor(getColor(R.color.Violet));
                button3.setTextColor(getColor(R.color.Orange));
            }
            else if(colourIndex==12){
                button4.setTextColor(getColor(R.color.Purple));
                button1.setTextColor(getColor(R.color.Gray));
                button2.setTextColor(getColor(R.color.Brown));
                button3.setTextColor(getColor(R.color.Blue));
            }
            else if(colourIndex==13){
                button4.setTextColor(getColor(R.color.Maroon));
                button1.setTextColor(getColor(R.color.Pink));
                button2.setTextColor(getColor(R.color.Indigo));
                button3.setTextColor(getColor(R.color.Gray));
            }
            else if(colourIndex==14){
                button4.setTextColor(getColor(R.color.Black));
                button1.setTextColor(getColor(R.color.Gold));
                button2.setTextColor(getColor(R.color.Coffee));
                button3.setTextColor(getColor(R.color.Maroon));
            }
        }
    }

    /**
     * Fills the four button labels with colour names: the shown name goes at locationOfColorName
     * and three other distinct names go elsewhere. Labels do not affect scoring. For example,
     * tagNumber 1 with locationOfColorName 3 gives button2 the named colour while button4 reads
     * the name. This method reads colourIndex, so generateQuestionColor calls it only after
     * drawing that value.
     */
    public void setNames(){

        Random rand = new Random();
        locationOfColorName = rand.nextInt(4);

        String correctColorName;
        // Cleared first so the list holds only this question's labels, and get(0) to get(3) line
        // up with button1 to button4.
        coloursNames.clear();
        correctColorName = colours[colourIndex];

        int j=0;
        // check[0] holds the correct index. The j-th wrong pick is stored at check[j+1], so the
        // three wrong picks fill check[1] to check[3].
        int check[] = new int[5];
        check[0] = colourIndex;
        for(int i=0;i<4;i++)
        {

            // Slots are filled in order 0 to 3. Exactly one slot gets the correct name, and each
            // other slot gets a new wrong pick.
            if (locationOfColorName != i) {
                incorrectAnswer = rand.nextInt(colours.length);

                // A pick must differ from check[0] to check[j]: the correct index and the j wrong
                // picks placed before it. This excludes at most three of the 15 values, so the
                // redraw loop always ends.
                while (incorrectAnswer == check[0] || (j > 0 && incorrectAnswer == check[1]) || (j > 1 && incorrectAnswer == check[2])) {
                    incorrectAnswer = rand.nextInt(colours.length);
                }
                check[j+1] = incorrectAnswer;
                j++;
                // The name is added in slot order, so list index i becomes the label of button
                // i+1.
                coloursNames.add(colours[incorrectAnswer]);
            }
            else {
                coloursNames.add(correctColorName);
            }
        }

        button1.setText(coloursNames.get(0));
        button2.setText(coloursNames.get(1));
        button3.setText(coloursNames.get(2));
        button4.setText(coloursNames.get(3));
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public void generateQuestionColor(){
        Random rand = new Random();
        tagNumber = rand.nextInt(4);
        colourIndex = rand.nextInt(colours.length);
        // The shown name is colours[colourIndex], the same name whose colour selectColor puts on
        // the correct button.
        colorName.setText(colours[colourIndex]);
        selectColor();
        setNames();

        backColor.setVisibility(View.INVISIBLE);
        newGameColor.setVisibility(View.INVISIBLE);
        finalScoreColor.setVisibility(View.INVISIBLE);
        averageTimeColor.setVisibility(View.INVISIBLE);

        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        button3.setVisibility(View.VISIBLE);
        button4.setVisibility(View.VISIBLE);
        resultColor.setVisibility(View.VISIBLE);
        colorName.setVisibility(View.VISIBLE);
        scoreColor.setVisibility(View.VISIBLE);
        chart.setVisibility(View.INVISIBLE);
        timerColor.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void playAgain() {
        score = 0;
        numberOfQuestions = 0;
        generateQuestionColor();

        // 30100 ms in 1000 ms steps. The first tick fires at start with about 30100 ms left, which
        // integer division shows as 30s, and later ticks count down from there.
        countDownTimer = new CountDownTimer(30100, 1000) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onTick(long millisUntilFinished) {

                // Division truncates, e.g. 9999 ms shows as 9s and sets secondsLeft to 9.
                timerColor.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                secondsLeft =millisUntilFinished / 1000;
                // Under 10000 ms left the countdown turns red. Otherwise it is set to black, which
                // also clears the red left over from a previous round.
                if(millisUntilFinished / 1000 < 10) {
                    timerColor.setTextColor(getColor(R.color.red));
                }
                else{
                    timerColor.setTextColor(getColor(R.color.black));
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onFinish() {
                // The chart is built from this round's final counts before it is made visible
                // below.
                setupPieChart();

                newGameColor.setVisibility(View.VISIBLE);
                backColor.setVisibility(View.VISIBLE);

                button1.setVisibility(View.INVISIBLE);
                button2.setVisibility(View.INVISIBLE);
                button3.setVisibility(View.INVISIBLE);
                button4.setVisibility(View.INVISIBLE);
                finalScoreColor.setVisibility(View.VISIBLE);
                averageTimeColor.setVisibility(View.VISIBLE);
                resultColor.setVisibility(View.INVISIBLE);
                colorName.setVisibility(View.INVISIBLE);

                scoreColor.setVisibility(View.INVISIBLE);
                chart.setVisibility(View.VISIBLE);
                // Resets the hidden texts so the next round shows "0/0" and an empty result until
                // its first press.
                scoreColor.setText("0/0");
                resultColor.setText("");

                finalScoreColor.setTextSize(30);
                timerColor.setVisibility(View.INVISIBLE);

                finalScoreColor.setTextColor(getColor(R.color.black));
                finalScoreColor.setText("Your Score : "+Integer.toString((int)score)+"/"+Integer.toString(numberOfQuestions));

                // With no correct presses, 30/score would be infinite, so only the label is shown.
                if(score==0){
                    averageTimeColor.setText("Average time taken :");
                }
                else {
                    // Divides 30 seconds by the correct presses, not by all presses. The value is
                    // rounded to two decimals with Locale.US, so the decimal mark is a dot that
                    // parseFloat accepts, and then printed by Float.toString. For example, 7
                    // correct gives 4.2857, then "4.29", then 4.29, while 6 correct gives "5.00",
                    // printed as 5.0.
                    averageTimeColor.setText("Average time taken : " + Float.toString(Float.parseFloat(String.format(Locale.US, "%.2f", (30.0f / score)))));
                }
                // Each press raises numberOfQuestions and at most raises score by one, so this
                // test is true exactly when nothing was pressed. Both slices would then be zero,
                // so the chart stays hidden.
                if(score==0 && numberOfQuestions==0){
                    chart.setVisibility(View.INVISIBLE);
                }
            }
        }.start();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colours_process);
        colorName = (TextView) findViewById(R.id.colorName);

        // button1 is bound to the id button, and the other three to button2 to button4.
        button1 = (Button) findViewById(R.id.button);
        button2 = (Button) findViewById(R.id.button2);
        button3 = (Button) findViewById(R.id.button3);
        button4 = (Button) findViewById(R.id.button4);
        timerColor = (TextView) findViewById(R.id.timerColor);
        scoreColor = (TextView) findViewById(R.id.scoreColor);
        averageTimeColor = (TextView) findViewById(R.id.averageTimeColor);
        newGameColor = (Button) findViewById(R.id.newGameColor);
        backColor = (Button) findViewById(R.id.backColor);
        finalScoreColor = (TextView) findViewById(R.id.finalScoreColor);
        resultColor = (TextView) findViewById(R.id.resultColor);
        chart = (PieChart) findViewById(R.id.piechart);
        playAgain();
    }

    // A round's timer must not outlive the screen, or it would keep updating its views.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate calls playAgain, so by now countDownTimer holds the latest round's timer.
        countDownTimer.cancel();
    }
}
