/*
 * Holds one checker line for a lottery: its ids, its name, its balls and a three-slot matches
 * array that starts zeroed.
 */
package com.jalranix.containers;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for CHECKER!
 */
public class CheckerSetContainer {

    public final int lotteryID;
    public final int lineID;
    public final String lineName;
    public List<BallContainer> myBalls = new ArrayList<BallContainer>();
    public int[] matches = new int[3];

    public CheckerSetContainer(int theLottoID, int theLineID, String theLineName) {
        lotteryID = theLottoID;
        lineID = theLineID;
        lineName = theLineName;
    }

}
