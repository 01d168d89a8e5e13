/*
 * Holds one draw result with its balls, prizes and match state, plus static lists shared by the
 * loading code. Balls arrive through addBall and prizes through addPrize, and getJackpot and
 * getWinners read the prize whose sort is 1. Once matches holds the main, secondary and tertiary
 * counts, makeMatchingString turns them into localized text and a highlight colour, using the
 * lottery at Lotteries.MyLotto[lotto].
 */
package com.jalranix.containers;

import android.content.Context;
import android.graphics.Color;

import com.norreza.norreza.R;
import com.jalranix.core.Common;
import com.jalranix.core.Lotteries;
import com.jalranix.core.Lottery;
import com.jalranix.lookup.Text;

import java.util.ArrayList;
import java.util.List;

public class ResultContainer {

    public final int ID;
    public final String date;
    public final int draw;
    private final Boolean isActive;
    public final int lotto;
    public List<BallContainer> myBalls = new ArrayList<BallContainer>();
    public List<PrizeContainer> myPrizes = new ArrayList<PrizeContainer>();
    public Boolean isRollover = false;
    /**
     * All three counts start at 0, and makeMatchingString turns that into the no-matches message.
     */
    public int[] matches = new int[3]; //Matched main, secondary and tertiary ball counts

    public String nextjackpot;
    public String nextdrawdate;
    public int machine = -1;         //May not be relevant to every lottery
    public int ballset = -1;
    public String matchingString;
    public boolean isMatching = false;
    /**
     * Stays -1 until makeMatchingString finds a match and sets it to yellow.
     */
    public int theColourOfTheMatchedText = -1;

    public ResultContainer(int theID, String thedate, int thedraw, Boolean active, int thelotto) {
        ID = theID;
        date = thedate;
        draw = thedraw;
        isActive = active;
        lotto = thelotto;
    }

    public void addBall(int theid, int thesort, int thevalue, String thenivalue) {
        // Integer values are stored as their decimal string, so 7 becomes "7".
        String theStringValue = "" + thevalue;
        // -99 marks a ball whose value is taken from thenivalue. That path uses the two-argument
        // constructor, so the sort order is 0 and ballIsNonInt stays false.
        if (thevalue == -99) {
            //Trumpf - will require parsing as a string correctly.
            myBalls.add(new BallContainer(theid, Text.ParseTrumpf(thenivalue)));
        } else {
            myBalls.add (new BallContainer(theid, thesort, theStringValue, 0));
        }
    }

    public void addPrize(int theid, int thesort, float thevalue, float thealtvalue, int thewinners, float thetotal) {
        myPrizes.add(new PrizeContainer(theid, thesort, thevalue, thealtvalue, thewinners, thetotal));
    }

    public String isitactive() {
        // Returns text to insert into a phrase: empty when the result is active, "not " otherwise.
        if (isActive) return "";
        else return "not ";
    }

    public void listit(){
        Common.Logit("Result: " + draw+" - "+lotto+", M= "+machine+" B= "+ballset);
        Common.Logit("Balls");
        for (BallContainer thewin: myBalls) {
            Common.Logit(thewin.ballValue+", "+thewin.ballType+", "+thewin.sortOrder);
        }
        Common.Logit ("Prizes");
        for (PrizeContainer thewin: myPrizes) {
            Common.Logit(thewin.value+", "+thewin.id+", "+thewin.sort);
        }
    }

    public static void saveToDatabase(){
    }

    /**
     * Holds newly fetched results; JSONTasks saves each one to the database and then clears the
     * list. The reference is final, but the list contents change.
     */
    public static final List<ResultContainer> myNewResults = new ArrayList<ResultContainer>();
    public static List<ResultContainer> myBackgroundResults = new ArrayList<ResultContainer>();

    public String getResults() {
        String tmp = "";
        for (BallContainer thewin: myBalls) {
            // Builds value(type) pairs, each followed by a comma: balls 7 of type 1 and 12 of type
            // 2 give "7(1),12(2),". The result is empty when there are no balls.
            tmp = tmp + thewin.ballValue + "("+thewin.ballType+"),";
        }
        return (tmp);
    }

    public float getJackpot() {
        for (PrizeContainer thewin: myPrizes) {
            // Returns the first prize with sort 1, and 0 when there is none; getWinners searches
            // the same way.
            if (thewin.sort == 1) return thewin.value;
        }
        return 0.0f;
    }

    public int getWinners() {
        for (PrizeContainer thewin: myPrizes) {
            if (thewin.sort == 1) return (thewin.winners);
        }
        return 0;
    }

    //For the background work
    public void makeMatchingString(Context context) {

        // lotto indexes the lottery table directly, so it must be a valid index into MyLotto.
        Lottery myLottoToUse = Lotteries.MyLotto[lotto];
        boolean usedIt = false;     //used to determine if & should be used.
        String theStringToUse = "";

        if (matches[0] == 1) {
            theStringToUse = "1 " + context.getString(R.string.main_ball) + " ";
            usedIt = true;
        } else if (matches[0] > 1) {
            theStringToUse = matches[0] + " " + context.getString(R.string.main_balls) + " ";
            usedIt = true;
        }
        if (matches[1] > 0) {
            // The joiner depends on whether a tertiary clause follows. With matches {3,1,0} it
            // adds "& "; with {3,1,1} it adds ", ", so the "&" goes before the last clause.
            if (usedIt) theStringToUse = theStringToUse + ((matches[2]==0) ? "& "  : ", " );
            if (matches[1] == 1) {
                // When the lottery has exactly one selectable secondary ball, the text uses "the"
                // and the singular name instead of "1".
                if (myLottoToUse.getNumberofSelectableSecondaryBalls() == 1) {
                    theStringToUse = theStringToUse + context.getString(R.string.the)
                            + " " + context.getString(myLottoToUse.SecondaryBallNameRef) + " ";
                } else {
                    theStringToUse = theStringToUse + "1 " + context.getString(myLottoToUse.SecondaryBallNameRef) + " ";
                }
            } else if (matches[1] > 1) {
                theStringToUse = theStringToUse + matches[1] + " " + context.getString(myLottoToUse.SecondaryBallsNameRef) + " ";
            }
            usedIt = true;
        }
        if (matches[2] > 0) {
            if (usedIt) theStringToUse = theStringToUse + "& ";
            if (matches[2] == 1) {
                if (myLottoToUse.getNumberofSelectableTertiaryBalls() == 1) {
                    theStringToUse = theStringToUse + context.getString(R.string.the)
                            + " " + context.getString(myLottoToUse.TertiaryBallNameRef) + " ";
                } else {
                    theStringToUse = theStringToUse + "1 " + context.getString(myLottoToUse.TertiaryBallNameRef) + " ";
                }
            } else if (matches[2] > 1) {
                theStringToUse = theStringToUse + matches[2] + " " + context.getString(myLottoToUse.TertiaryBallsNameRef) + " ";
            }
            usedIt = true;
        }
        if (usedIt) {
            matchingString = context.getString(R.string.msg_you_matched) + " " + theStringToUse;
            // Set only when something matched; with no match, the colour keeps its earlier value.
            theColourOfTheMatchedText = Color.YELLOW;
        } else {
            matchingString = context.getString(R.string.msg_no_matches) + " ";
        }
    }
}
