/*
 * Holds one lottery's configuration in public mutable fields: its identity, up to three ball sets
 * (primary, secondary, tertiary), ticket and archive URLs, currency, a draw-time offset and a
 * breakdown flag. The constructor sets identity and defaults, and Setup.SetupLotto then fills in
 * the rest through the add and Set methods, so most of these fields read 0 or null until that
 * runs. Methods that take a ball set number map 1, 2 and 3 to primary, secondary and tertiary; any
 * other number is ignored on set and gives 0 on get.
 */
package com.jalranix.core;

public class Lottery {

	// Holds the various things about the lotto
	public int InternalID;
	public int LottoID;
	public String LottoName;
	public String LottoNameXMLTag;
	public int NumberofBalls;
	public int NumberofPrizes;
	// This tells me the currency
	public int currency;
	public String TicketURL_DA;
	public String TicketURL_EN;
	public String archiveURL;
	/**
	 * Ball set number (1 to 3) that each set is compared against; the constructor makes every set
	 * compare with itself, and SetCompare changes one, e.g. SetCompare(2, 1) makes the secondary
	 * set compare with the primary.
	 */
	public int comparePwith;
	public int compareSwith;
	public int compareTwith;
	public int BallsetsUsed;
	public boolean ticketsAvailable;
	public int nextjackpot;
	/**
	 * Draw-time offset in milliseconds, written only by SetTimetodraw and read through
	 * getdrawoffset.
	 */
	public long millstodraw;

	/**
	 * Starts true in the constructor; nobreakdown is the only method that clears it and none sets
	 * it back.
	 */
	public boolean breakdownavailable;

	// Used to hold the Balls info
	public int PrimaryBalls=0;
	public int SecondaryBalls=0;
	public int TertiaryBalls=0;
	public int PrimaryBallsinline = 0;
	public int SecondaryBallsinline = 0;
	public int TertiaryBallsinline = 0;
	public int PrimaryBallsID=0;
	public int SecondaryBallsID=0;
	public int TertiaryBallsID=0;
	public int PrimaryBallsMax=0;
	public int SecondaryBallsMax=0;
	public int TertiaryBallsMax=0;
	public int PrimaryBallsToSelect=0;
	public int SecondaryBallsToSelect=0;
	public int TertiaryBallsToSelect=0;
	public String PrimaryBallsName;
	public String SecondaryBallsName;
	public String TertiaryBallsName;

	// The primary ball NameRef
	public int PrimaryBallNameRef;
	public int SecondaryBallNameRef;
	public int TertiaryBallNameRef;

	// The nameref's
	public int PrimaryBallsNameRef;
	public int SecondaryBallsNameRef;
	public int TertiaryBallsNameRef;

	
	// Constructor for the Lottery PO
	public Lottery(int iID, int ID, String Name, String XML, int balls, int prizes){
		// Only identity, ball and prize counts, compare defaults, the ticket and breakdown flags
		// and the draw offset are set here; currency, URLs, BallsetsUsed and nextjackpot keep Java
		// defaults until set elsewhere.
		this.InternalID=iID;
		this.LottoName=Name;
		this.LottoID=ID;
		this.LottoNameXMLTag=XML;
		this.NumberofBalls=balls;
		this.NumberofPrizes=prizes;
		this.PrimaryBalls=0;
		this.SecondaryBalls=0;
		this.TertiaryBalls=0;
		this.PrimaryBallsinline = 0;
		this.SecondaryBallsinline = 0;
		this.TertiaryBallsinline = 0;
		this.PrimaryBallsID=0;
		this.SecondaryBallsID=0;
		this.TertiaryBallsID=0;
		this.PrimaryBallsMax=0;
		this.SecondaryBallsMax=0;
		this.TertiaryBallsMax=0;
		this.PrimaryBallsToSelect=0;
		this.SecondaryBallsToSelect=0;
		this.TertiaryBallsToSelect=0;
		this.comparePwith=1;
		this.compareSwith=2;
		this.compareTwith=3;
		this.ticketsAvailable = true;
		this.breakdownavailable = true;
		this.millstodraw = 0;
	}

	public void SetCompare(int theballset, int thecompareset){
		
		// A ball set number outside 1 to 3 changes nothing.
		switch (theballset) {
		case 1:
			this.comparePwith=thecompareset;
			break;
		case 2:
			this.compareSwith=thecompareset;
			break;
		case 3:
			this.compareTwith=thecompareset;
			break;
		}		
	}

	public void SetTXURL(int thelang,String theURL){
		
		//if thelang 0 = EN 1 = DA
		switch(thelang){
			case 0:
				this.TicketURL_EN=theURL;
				break;
			case 1:
				this.TicketURL_DA=theURL;
				break;
		}
	}

	public String GetTXURL(int thelang){
		
		// Returns null for a language whose URL was never set through SetTXURL.
		String thereturn=TicketURL_EN;
		
		//if thelang 0 = EN 1 = DA, anything else gives EN
		switch(thelang){
			case 0:
				thereturn=TicketURL_EN;
				break;
			case 1:
				thereturn=TicketURL_DA;
				break;
		}
		
		return thereturn;
	}
	
	public void SetTimetodraw(int thehours, int themins){
		
		// Offset of the draw time in millis, counted from one hour
		// before the given hour
		this.millstodraw=((thehours-1)*60*60*1000)+(themins*60*1000);

		
	}


	public long getdrawoffset(){
		return this.millstodraw;
	}

	public void nobreakdown(){
		this.breakdownavailable=false;
	}

	public boolean breakdowns(){
		return this.breakdownavailable;
	}

	// Get the number for the bet by looking for if ballsets are populated
	public int getselectednumber(){
		// Counts only sets with a nonzero Max, so a set with balls but Max 0 is skipped. Example:
		// primary 7 balls with Max 36, secondary 1 with Max 0, tertiary 1 with Max 16 gives 7 + 1
		// = 8.
		int thenumber=0;
		
		if (this.PrimaryBallsMax>0){
			thenumber+=this.PrimaryBalls;
		}
		if (this.SecondaryBallsMax>0){
			thenumber+=this.SecondaryBalls;
		}
		if (this.TertiaryBallsMax>0){
			thenumber+=this.TertiaryBalls;
		}
		return thenumber;
	}
	
	public int getCompare(int theballset){

		int therBS=0;
		
		switch (theballset) {
		case 1:
			therBS=this.comparePwith;
			break;
		case 2:
			therBS=this.compareSwith;
			break;
		case 3:
			therBS=this.compareTwith;
			break;
		}

		return therBS;
	}

	public int getCompareID(int theballset){

		int theBS=0;
		int therBS=0;

		// Resolves in two steps: first the compare set number stored for theballset, then the ID
		// of that set. Example: after SetCompare(2, 1) with PrimaryBallsID 1, getCompareID(2)
		// returns 1; an unknown number at either step gives 0.
		switch (theballset) {
		case 1:
			theBS=this.comparePwith;
			break;
		case 2:
			theBS=this.compareSwith;
			break;
		case 3:
			theBS=this.compareTwith;
			break;
		}
		
		switch (theBS) {
		case 1:
			therBS=this.PrimaryBallsID;
			break;
		case 2:
			therBS=this.SecondaryBallsID;
			break;
		case 3:
			therBS=this.TertiaryBallsID;
			break;
		}

		return therBS;
	}

	public void addXMLTag(String XML){
	  LottoNameXMLTag = XML;
	}

	/**
	 * Stored as given; nothing checks it against which of addPrimary, addSecondary or addTertiary
	 * were called.
	 */
	public void addNumberofBallsets(int ballsets){
	  BallsetsUsed = ballsets;
	}

	public void SetArchiveURL(String TheURL){
	  archiveURL = TheURL;
	}

	public String GetArchiveURL(){
		return archiveURL;
	}

	
	public void SetCurrency(int thecurrency){
		currency=thecurrency;
	}

	public int GetCurrency(){
		return currency;
	}
	
	/**
	 * Overwrites all six primary fields at once and leaves the NameRef fields untouched;
	 * addSecondary and addTertiary behave the same way.
	 */
	public void addPrimary(int number, String Name, int ID, int Max, int line, int selectable){
	  PrimaryBalls = number;
	  PrimaryBallsName = Name;
	  PrimaryBallsID = ID;
	  PrimaryBallsMax = Max;
	  PrimaryBallsinline = line;
	  PrimaryBallsToSelect = selectable;

	}

	public void addSecondary(int number, String Name, int ID, int Max, int line, int selectable){
	  SecondaryBalls = number;
	  SecondaryBallsName = Name;
	  SecondaryBallsID = ID;
	  SecondaryBallsMax = Max;
	  SecondaryBallsinline = line;
	  SecondaryBallsToSelect = selectable;
	}

	public void addTertiary(int number, String Name, int ID, int Max, int line, int selectable){
	  TertiaryBalls = number;
	  TertiaryBallsName = Name;
	  TertiaryBallsID = ID;
	  TertiaryBallsMax = Max;
	  TertiaryBallsinline = line;
	  TertiaryBallsToSelect = selectable;
	}

	public void addPrimary(int number, int NameRef, int NameRef2, String Name, int ID, int Max, int line, int selectable){
		  PrimaryBalls = number;
		  PrimaryBallsName = Name;
		  PrimaryBallNameRef = NameRef;
		  PrimaryBallsNameRef = NameRef2;
		  PrimaryBallsID = ID;
		  PrimaryBallsMax = Max;
		  PrimaryBallsinline = line;
		  PrimaryBallsToSelect = selectable;
	}

	public void addSecondary(int number, int NameRef, int NameRef2, String Name, int ID, int Max, int line, int selectable){
		  SecondaryBalls = number;
		  SecondaryBallsName = Name;
		  SecondaryBallNameRef = NameRef;
		  SecondaryBallsNameRef = NameRef2;
		  SecondaryBallsID = ID;
		  SecondaryBallsMax = Max;
		  SecondaryBallsinline = line;
		  SecondaryBallsToSelect = selectable;
	}


	public void addTertiary(int number, int NameRef, int NameRef2, String Name, int ID, int Max, int line, int selectable){
		  TertiaryBalls = number;
		  TertiaryBallsName = Name;
		  TertiaryBallNameRef = NameRef;
		  TertiaryBallsNameRef = NameRef2;
		  TertiaryBallsID = ID;
		  TertiaryBallsMax = Max;
		  TertiaryBallsinline = line;
		  TertiaryBallsToSelect = selectable;
	}
	
	public int getNumberofBallsets(){
	  return BallsetsUsed;
	}

	public int getNumberofBalls(){
	  return NumberofBalls;
	}

	public int getNumberofPrizes(){
	  return NumberofPrizes;
	}

	public int getID(){
	  return LottoID;
	}

	public String getName(){
	  return LottoName;
	}

	public String getXMLtag(){
	  return LottoNameXMLTag;
	}

	public int getNumberofPrimaryBalls(){
	  return PrimaryBalls;
	}

	public int getIDofPrimaryBalls(){
	  return PrimaryBallsID;
	}

	public String getNameofPrimaryBalls(){
	  return PrimaryBallsName;
	}

	public int getNumberofSecondaryBalls(){
	  return SecondaryBalls;
	}

	public int getIDofSecondaryBalls(){
	  return SecondaryBallsID;
	}

	public String getNameofSecondaryBalls(){
	  return SecondaryBallsName;
	}

	public int getNumberofTertiaryBalls(){
	  return TertiaryBalls;
	}

	public int getIDofTertiaryBalls(){
	  return TertiaryBallsID;
	}

	public String getNameofTertiaryBalls(){
	  return TertiaryBallsName;
	}

	/**
	 * Returns the Max value given to addPrimary, not the selectable count kept in
	 * PrimaryBallsToSelect, which has no getter here; the secondary and tertiary versions work the
	 * same way.
	 */
	public int getNumberofSelectablePrimaryBalls(){
	  return PrimaryBallsMax;
	}

	public int getNumberofSelectableSecondaryBalls(){
	  return SecondaryBallsMax;
	}

	public int getNumberofSelectableTertiaryBalls(){
	  return TertiaryBallsMax;
	}

	public int getNumberofPrimaryBallsinline(){
	  return PrimaryBallsinline;
	}

	public int getNumberofSecondaryBallsinline(){
	  return SecondaryBallsinline;
	}

	public int getNumberofTertiaryBallsinline(){
	  return TertiaryBallsinline;
	}
}
