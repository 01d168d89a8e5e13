/*
 * Fixed record of one prize tier: id, sort, value, alternate value, winner count and total.
 * ResultContainer reads the tier with sort 1 as the jackpot.
 */
package com.jalranix.containers;

public class PrizeContainer {

    public final int id;
    public final int sort;
    public final float value;
    public final float altvalue;
    public final int winners;
    public final float total;

    public PrizeContainer(int theid, int thesort, float thevalue, float thealtvalue, int thewinners, float thetotal) {
        id = theid;
        sort = thesort;
        value = thevalue;
        altvalue = thealtvalue;
        winners = thewinners;
        total = thetotal;
    }
}
