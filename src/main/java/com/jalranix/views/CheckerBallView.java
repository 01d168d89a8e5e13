/*
 * Draws one selectable ball for the ticket checker and enforces selection limits across its ball
 * set. Each view knows which set it belongs to (1 primary, 2 secondary, 3 tertiary) and, on click,
 * adds or removes itself in the matching selected list held statically by CheckerActivity.
 * Reaching the lottery's pick count for a set locks every unselected ball in that set's list of
 * all balls, and deselecting a ball unlocks them again. Each state has its own drawable and text
 * colour, and setGraphic applies whichever pair is current.
 */
package com.jalranix.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreza.norreza.CheckerActivity;
import com.jalranix.core.Lotteries;
import com.jalranix.lookup.BallSets;

public class CheckerBallView extends LinearLayout {

    /**
     * Drawable resource ids for the three states; currentGraphic and currentColour hold whichever
     * pair setGraphic should show.
     */
    public int uncheckedGraphic;
    public int checkedGraphic;
    public int lockedGraphic;
    public int currentGraphic;

    public int uncheckedColour;
    public int checkedColour;
    public int lockedColour;
    public int currentColour;

    public boolean isSelected = false;
	public boolean isLocked = false;
	public int theBallID;
	public int theBallValue;
	public String theBallText;
	public int theAssociatedLottery;
	public int theBallSet;

    public TextView theBallTextView;
	
	public CheckerBallView(Context context) {
		super(context);
	}

	public CheckerBallView(Context context, int theID, int theValue, int theLottery, int theSet) {
		super(context);
		
		theBallID = theID;
		theBallValue = theValue;
		theAssociatedLottery = theLottery;
		theBallSet = theSet;
		// The label comes from BallSets.theBallValue, the same formatting BallRow uses for its
		// balls.
		theBallText = BallSets.theBallValue(theValue, theID);
		
		uncheckedGraphic = BallSets.ReturnCheckball(theLottery, theID, theValue);
		checkedGraphic =  BallSets.ReturnSelectedball(theLottery, theID, theValue);
		// The locked state reuses the unmatched-ball drawable.
		lockedGraphic =  BallSets.ReturnUnmatchedball(theLottery, theID, theValue);
		// Every ball starts unchecked and unlocked.
		currentGraphic = uncheckedGraphic;
		
		uncheckedColour = BallSets.ReturnUncheckedColour(theLottery, theID);
		checkedColour = BallSets.ReturnCheckedColour(theLottery, theID);
		lockedColour = BallSets.ReturnLockedColour(theLottery, theID);
		currentColour = uncheckedColour;
		
		theBallTextView = new TextView(context);
		theBallTextView.setBackgroundColor(Color.TRANSPARENT);
		theBallTextView.setTextColor(currentColour);
		theBallTextView.setGravity(Gravity.CENTER);
		theBallTextView.setTextSize(15);
		theBallTextView.setTypeface(null, Typeface.BOLD);
		theBallTextView.setText(theBallText);
		
		this.setBackgroundDrawable(this.getResources().getDrawable(currentGraphic));
		this.addView(theBallTextView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked balls ignore clicks. The state change runs before setGraphic so this view
                // repaints with its new pair, while lock and unlock repaint the other balls
                // themselves; the activity then updates its selector text.
                if (!isLocked) {
                    if (isSelected) {
                        processSelectedBall();
                    } else {
                        processUnselectedBall();
                    }
                    setGraphic();

                    CheckerActivity.verifySelectorText();
                }
            }
        });
		
	}
	
	private void processSelectedBall(){
		isSelected = false;
		//Resets to the unchecked states.
        currentGraphic = uncheckedGraphic;
        currentColour = uncheckedColour;

        // A set number other than 1, 2 or 3 still flips this ball's state but touches no list.
        switch ( theBallSet ) {
			case 1 :
				CheckerActivity.theSelectedPrimaryBallList.remove( this );
				// Deselecting always unlocks the set: once below the limit, every locked ball may
				// be picked again.
				unlockTheBallset( theBallSet );
				break;
			case 2 :
				CheckerActivity.theSelectedSecondaryBallList.remove( this );
				unlockTheBallset( theBallSet );

				break;
			case 3:
				CheckerActivity.theSelectedTertiaryBallList.remove( this );
				unlockTheBallset( theBallSet );
				break;
		}

	}
	
	public void processUnselectedBall(){
		// isSelected is set before locking so that this ball, now selected, is skipped by
		// lockTheBallset.
		isSelected = true;
		currentGraphic = checkedGraphic;
        currentColour = checkedColour;

        switch ( theBallSet ) {
            case 1:
                CheckerActivity.theSelectedPrimaryBallList.add(this);

                // Uses >= so the set locks on the pick that reaches the limit, e.g. the sixth of
                // six primary picks locks the remaining primary balls.
                if (CheckerActivity.theSelectedPrimaryBallList.size() >= Lotteries.MyLotto[theAssociatedLottery].PrimaryBallsToSelect) {
                    lockTheBallset(theBallSet);
                }
                break;
            case 2:
                CheckerActivity.theSelectedSecondaryBallList.add(this);

                if (CheckerActivity.theSelectedSecondaryBallList.size() >= Lotteries.MyLotto[theAssociatedLottery].SecondaryBallsToSelect) {
                    lockTheBallset(theBallSet);
                }
                break;
            case 3:
                CheckerActivity.theSelectedTertiaryBallList.add(this);

                if (CheckerActivity.theSelectedTertiaryBallList.size() >= Lotteries.MyLotto[theAssociatedLottery].TertiaryBallsToSelect) {
                    lockTheBallset(theBallSet);
                }

                break;
        }
	}

	/**
	 * Only balls currently locked are touched; selected balls keep their checked look.
	 */
	private void unlockTheBallset(int theBallSet) {

		switch (theBallSet) {
		case 1:
				for (CheckerBallView theBallToUnlock : CheckerActivity.thePrimaryBallList){
					if (theBallToUnlock.isLocked == true) {
						theBallToUnlock.isLocked = false;
						theBallToUnlock.currentGraphic = theBallToUnlock.uncheckedGraphic;
                        theBallToUnlock.currentColour = theBallToUnlock.uncheckedColour;
						theBallToUnlock.setGraphic();
					}
				}
			break;
		case 2:
			for (CheckerBallView theBallToUnlock : CheckerActivity.theSecondaryBallList){
				if (theBallToUnlock.isLocked == true) {
					theBallToUnlock.isLocked = false;
                    theBallToUnlock.currentGraphic = theBallToUnlock.uncheckedGraphic;
                    theBallToUnlock.currentColour = theBallToUnlock.uncheckedColour;
					theBallToUnlock.setGraphic();
				}
			}
			break;
		case 3:
			for (CheckerBallView theBallToUnlock : CheckerActivity.theTertiaryBallList){
				if (theBallToUnlock.isLocked == true) {
					theBallToUnlock.isLocked = false;
                    theBallToUnlock.currentGraphic = theBallToUnlock.uncheckedGraphic;
                    theBallToUnlock.currentColour = theBallToUnlock.uncheckedColour;
					theBallToUnlock.setGraphic();
				}
			}
			
			break;
		}
		
	}
	
	
	
	//Called when the selection limit of a ball set is reached
	private void lockTheBallset(int theBallSet) {
		
		
		switch (theBallSet) {
		case 1:
				for (CheckerBallView theBallToLock : CheckerActivity.thePrimaryBallList){
					// Selected balls are left alone, so only the ones still available become
					// locked.
					if (theBallToLock.isSelected == false) {
						theBallToLock.isLocked = true;
                        theBallToLock.currentGraphic = theBallToLock.lockedGraphic;
                        theBallToLock.currentColour = theBallToLock.lockedColour;
						theBallToLock.setGraphic();
					}
				}
			break;
		case 2:
			for (CheckerBallView theBallToLock : CheckerActivity.theSecondaryBallList){
				if (theBallToLock.isSelected == false) {
					theBallToLock.isLocked = true;
                    theBallToLock.currentGraphic = theBallToLock.lockedGraphic;
                    theBallToLock.currentColour = theBallToLock.lockedColour;
					theBallToLock.setGraphic();
				}
			}
			break;
		case 3:
			for (CheckerBallView theBallToLock : CheckerActivity.theTertiaryBallList){
				if (theBallToLock.isSelected == false) {
					theBallToLock.isLocked = true;
                    theBallToLock.currentGraphic = theBallToLock.lockedGraphic;
                    theBallToLock.currentColour = theBallToLock.lockedColour;
					theBallToLock.setGraphic();
				}
			}
			
			break;
		}
		
		
	}
	
	/**
	 * Applies the current drawable and text colour; callers set currentGraphic and currentColour
	 * first.
	 */
	public void setGraphic() {
		this.setBackgroundDrawable(this.getResources().getDrawable(currentGraphic));
        theBallTextView.setTextColor(currentColour);
	}	
}
