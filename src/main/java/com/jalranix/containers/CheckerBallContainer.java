package com.jalranix.containers;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for CHECKER!
 */
public class CheckerBallContainer {
    public int theBallID;
    public int theBallValue;
    public int theAssociatedLottery;
    public int theBallSet;

    public CheckerBallContainer(int theID, int theValue, int theLottery, int theSet) {
        theBallID = theID;    //A numeric identifier for the ball
        theBallValue = theValue;    //The value of the ball
        theAssociatedLottery = theLottery;    //The lottery that this ball belongs to
        theBallSet = theSet;    //The ball set
    }

    /**
     * One static list shared by all callers, not per instance; anything added stays until removed.
     */
    public static List<CheckerBallContainer> theCurrentCheckerBallsForReturn = new ArrayList<CheckerBallContainer>();

}
