/*
 * Per-lottery ticket purchase info kept in the static myTickets list; getTicketInfo looks an entry
 * up by lottery id.
 */
package com.jalranix.containers;

import java.util.ArrayList;
import java.util.List;

public class TicketsContainer {

    public boolean ticketsAvailable = false;
    public long millstodraw = 0;
    public int lottoID;
    public String ticketURL;
    public int nextJackpot = 0;

    public TicketsContainer (boolean avail, int lotto, String theURL) {
        ticketsAvailable = avail;
        lottoID = lotto;
        ticketURL = theURL;
    }

    //Holds all the ticket info
    public static List<TicketsContainer> myTickets = new ArrayList<TicketsContainer> ();

    /**
     * A linear search that returns the first entry whose lottoID matches, so a later duplicate is
     * never returned. On no match it returns a new entry with availability false and lottoID -1,
     * never null.
     */
    public static TicketsContainer getTicketInfo (int theLotto) {
        //Returns a not-available entry when no ticket info matches the lottery.
        for (TicketsContainer x: myTickets) {
            if (x.lottoID == theLotto) return x;
        }
        TicketsContainer toReturn = new TicketsContainer(false, -1, "Unavailable");
        return toReturn;
    }


}
