/*
 * Shows a language chooser with Danish and English flag buttons and an OK button. onCreate reads
 * the current language code and name from MyLanguage.currentLanguage and loads the font, then
 * OpenSettings applies that language's locale to the resources and rebuilds the whole screen.
 * Tapping a flag records the choice in MyLanguage, rebuilds the screen, re-runs
 * TabUtilities.mytabstuff and resets MainTabbedActivity's back button, so that activity must
 * already have been created. OK only finishes the activity, since the choice is applied on each
 * tap.
 */
package com.norreza.norreza;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalranix.Language.MyLanguage;
import com.jalranix.core.TabUtilities;
import com.jalranix.lookup.DisplaySettings;
import com.jalranix.views.Buffer;

import java.util.Locale;

public class SettingsActivity extends Activity {
	public static final int MAIN_ACTIVITY = 1;
	private LinearLayout mainLayout;
	private TextView myText;
	private Button myEnglishButton, myDanskeButton;
    private Typeface tf;
	private Button confirm,apply, cancel;
	/**
	 * Language code: 1 for English and 3 for Danish; OpenSettings picks the prompt and the visible
	 * arrow from it.
	 */
	private int currentflag = 1;
	private String currentLanguage = "English";
	private int numberOfLanguages = 2;
	private ImageView myFlag;
	private ImageView ArrowUK,ArrowDK;
	private LinearLayout buttonBack;
	
	private boolean firstrun = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		mainLayout = (LinearLayout) findViewById(R.id.layout_settings_content);
    	
		// Read before OpenSettings, which branches on it.
		currentflag = MyLanguage.currentLanguage.currentlanguage;
		currentLanguage = MyLanguage.currentLanguage.languageName;
		tf = Typeface.createFromAsset(this.getAssets(),"fonts/bebasneue.ttf");
		
		if (currentLanguage.equals("Unknown")){
			firstrun = true;
		}
	
		OpenSettings();
	}
    
	private void ConfirmSettings(){
		
		finish();
		
	}
	
	private void OpenSettings()
	{
		
		// Sets the default locale and pushes it into the resources, so the getString calls below
		// return text in the chosen language.
		Locale.setDefault(MyLanguage.currentLanguage.myLocale);
		Configuration config = new Configuration();
		config.locale = MyLanguage.currentLanguage.myLocale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		// Clearing first means each call, including those after a flag tap, replaces the views
		// instead of stacking a second copy.
		mainLayout.removeAllViews();
	
		myText = new TextView(this);
		myText.setPadding(0, 20, 0, 20);
	
		myText.setText(getResources().getString(R.string.msg_get_lang));
		myText.setTypeface(tf,Typeface.BOLD);
		myText.setTextSize(26);
		myText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		
		// Codes 1 and 3 replace the resource prompt with a fixed text; any other code keeps the
		// msg_get_lang string.
		switch (currentflag)
		{
        case 1:
        	myText.setText("Please select the language you would like to use");
        	break;
        case 3:
        	myText.setText("V\u00e6lg venligst det sprog du \u00f8nsker at bruge.");
        	break;
        }		
		
		  LinearLayout Arrows = new LinearLayout(this);
		  Arrows.setOrientation(LinearLayout.HORIZONTAL);
		  
		  LinearLayout danskeLayout = new LinearLayout(this);
		  LinearLayout englishLayout = new LinearLayout(this);

		  danskeLayout.setOrientation(LinearLayout.VERTICAL);
		  englishLayout.setOrientation(LinearLayout.VERTICAL);
		  
		  ArrowUK = new ImageView(this);
		  ArrowDK = new ImageView(this);
		  ArrowUK.setBackgroundDrawable(getResources().getDrawable(R.drawable.languages_arrow));
		  ArrowDK.setBackgroundDrawable(getResources().getDrawable(R.drawable.languages_arrow));
		
		  Button flagUK = new Button(this);	  
		  Button flagDK = new Button(this);
		  flagUK.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
		  flagDK.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_danske));

		  TextView textUK= new TextView(this);	  
		  TextView textDK = new TextView(this);
		  
		  textUK.setTextSize(30);
		  textUK.setTypeface(tf,Typeface.BOLD);
		  textUK.setText("ENGLISH");
		  
		  textDK.setTextSize(30);
		  textDK.setTypeface(tf,Typeface.BOLD);
		  textDK.setText("DANSKE");


		  flagDK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				SetDanske();
				}
			});
			
			flagUK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetEnglish();
				}
			});

			danskeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			englishLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		  
			// Sizes scale with MyScale; at 1.5 the arrow is 99 by 103 pixels, with 69 times 1.5
			// equal to 103.5 and truncated by the int cast, and the flag is 174 by 196.
			danskeLayout.addView(ArrowDK,(int)(66*DisplaySettings.MyScale),(int)(69*DisplaySettings.MyScale));
			danskeLayout.addView(new Buffer(this));
			danskeLayout.addView(flagDK,(int)(116*DisplaySettings.MyScale),(int)(131*DisplaySettings.MyScale));
			danskeLayout.addView(textDK,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			
			englishLayout.addView(ArrowUK,(int)(66*DisplaySettings.MyScale),(int)(69*DisplaySettings.MyScale));
			englishLayout.addView(new Buffer(this));
			englishLayout.addView(flagUK,(int)(116*DisplaySettings.MyScale),(int)(131*DisplaySettings.MyScale));
			englishLayout.addView(textUK,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			
			// Each column takes half the screen width, for example 360 pixels on a screen 720
			// pixels wide.
			Arrows.addView(danskeLayout,DisplaySettings.MyScreenWidth/2,LayoutParams.WRAP_CONTENT);
			Arrows.addView(englishLayout,DisplaySettings.MyScreenWidth/2,LayoutParams.WRAP_CONTENT);
			
			mainLayout.addView(myText, LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			mainLayout.addView(new Buffer(this,10));
			mainLayout.addView(Arrows,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			
			//show the arrow only over the selected language
			if (currentflag == 1) {
				ArrowDK.setVisibility(View.INVISIBLE);
			} else { ArrowUK.setVisibility(View.INVISIBLE); }
			
			confirm = new Button(this);
			confirm.setText("OK");
	
			
			confirm.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ConfirmSettings();
				}
	
				});
			
			mainLayout.addView(new Buffer(this,10));
			// The width is a fixed 150 pixels and is not scaled by MyScale.
			mainLayout.addView(confirm,150,LayoutParams.WRAP_CONTENT);

	}

	
	public void SetEnglish(){
		
		currentflag = 1;
		currentLanguage = "English";
		ArrowUK.setVisibility(View.VISIBLE);
		ArrowDK.setVisibility(View.INVISIBLE);
		// MyLanguage index 0 goes with code 1; setLanguage runs before OpenSettings, which reads
		// the locale from MyLanguage.currentLanguage.
		MyLanguage.setLanguage(0);
		
		OpenSettings();
		TabUtilities.mytabstuff();
		// Uses MainTabbedActivity's static back button, which exists only after that activity's
		// onCreate has run.
		MainTabbedActivity.buttonBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_back));
	}
	
	public void SetDanske(){
		
		currentflag = 3;
		currentLanguage = "Danske";
		ArrowDK.setVisibility(View.VISIBLE);
		ArrowUK.setVisibility(View.INVISIBLE);
		// MyLanguage index 1 goes with code 3.
		MyLanguage.setLanguage(1);
		OpenSettings();
		TabUtilities.mytabstuff();
		MainTabbedActivity.buttonBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_back));
	}
	
	private void ConfirmLanguage(){
		
		finish();
		
	}
	
}
