package com.talnorio.difference.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

/**
 * Screen with a single back button that returns to HomeScreen.
 */
public class ContactUS extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		Button btnback=(Button)findViewById(R.id.btnback);
	 btnback.setOnClickListener(new View.OnClickListener() { 			
			public void onClick(View arg0) {
				// Goes back to the HomeScreen below instead of stacking a new one.
				Intent homepage = new Intent(ContactUS.this, HomeScreen.class);
				homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(homepage);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_contact_us, menu);
		return true;
	}

}
