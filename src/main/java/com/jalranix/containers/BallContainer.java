/*
 * Holds one ball: its type, its sort and drawn positions, its value as a string, whether that
 * value is non-integer, and a match flag that can change. The two-argument constructors leave
 * sortOrder and drawnOrder at 0, and constructors without the boolean set ballIsNonInt to false.
 */
package com.jalranix.containers;

public class BallContainer {

    public final int ballType;
    public final int sortOrder;
    public final String ballValue;
    public final int drawnOrder;
    public final boolean ballIsNonInt;
    /**
     * The only field that can change after construction; it starts false.
     */
    public boolean ballMatches = false;

    public BallContainer(int theid, int thesort, String thevalue, int theDrawnOrder) {
        ballType = theid;
        sortOrder = thesort;
        ballValue = thevalue;
        drawnOrder = theDrawnOrder;
        ballIsNonInt = false;
    }

    public BallContainer(int theid, int thesort, String thevalue, int theDrawnOrder, boolean ballIsNotAnInteger) {
        ballType = theid;
        sortOrder = thesort;
        ballValue = thevalue;
        drawnOrder = theDrawnOrder;
        ballIsNonInt = ballIsNotAnInteger;
    }

    public BallContainer (int theid, String thevalue) {
        ballType = theid;
        sortOrder = 0;
        ballValue = thevalue;
        drawnOrder = 0;
        ballIsNonInt = false;
    }

    public BallContainer(int theid, String thevalue, boolean ballIsNotAnInteger) {
        ballType = theid;
        sortOrder = 0;
        ballValue = thevalue;
        drawnOrder = 0;
        ballIsNonInt = ballIsNotAnInteger;
    }

}
