/*
 * Main menu: it starts background music on an AsyncTask, plays entrance animations on the layout,
 * the header and four buttons, and routes the buttons. The start button opens ProgressbarActivity
 * only when a Wi-Fi or mobile network is connected; the others open TheWinner or ContactUS, or
 * show a help dialog that closes itself. The player field is shared between BackgroundSound, which
 * creates it on a worker thread, and onDestroy, which releases it.
 */
package com.talnorio.difference.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class HomeScreen extends Activity implements Animation.AnimationListener {

	Button stButton;
	private TextToSpeech tts;
	
	BackgroundSound mBackgroundSound;
	MediaPlayer player;
	Animation animtranslate;
	Animation animrightside;
	Animation animrightside1;
	Animation animleftside;
	Animation animleftside1;
	TextView headertxt;
	Button btncont;
	Button winnButton;
	Button btnback2;
	RelativeLayout rl;
	/**
	 * Requires player to be non-null; setting it to null afterwards keeps onDestroy from releasing
	 * it a second time.
	 */
	public void stopMusic() {
		player.stop();
		player.release();
		player = null;
	}

	@Override
	protected void onDestroy() {
		// Each HomeScreen starts its own player, so each releases it when it goes.
		if (player != null) {
			// The null check covers a player already stopped or not yet created by
			// BackgroundSound.
			stopMusic();
		}
		super.onDestroy();
	}

	/**
	 * Returns true as soon as any network in the CONNECTED state is Wi-Fi or mobile; other types,
	 * a missing ConnectivityManager or no network info give false.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
	    if (connectivityManager != null) {
	    	 NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
	    	 if (info != null) {
	    	    for (int i = 0; i < info.length; i++) {
	    	         if (info[i].getState() == NetworkInfo.State.CONNECTED) 
	    	         { 
	    	            if(info[i].getType() == ConnectivityManager.TYPE_WIFI || info[i].getType() == ConnectivityManager.TYPE_MOBILE)
	    	            {
	    	            	return true;
	    	            }
	    	         }
	    		}
	    	 }
	    }
	    return false;
	}
	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();

	    Window window = getWindow();

	    // Asks for a 32-bit RGBA surface once the window exists.
	    window.setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * Shows an indeterminate dialog with the game instructions. A plain thread sleeps ten seconds
	 * and then dismisses it, and an interrupted sleep only makes the dismiss come earlier.
	 */
	public void launchRingDialog() {
		final ProgressDialog ringProgressDialog = ProgressDialog.show(HomeScreen.this, "معلومات",
				"يوجد لديك اربعة مستويات في كل مستوي يوجد صورتين صورة ليس فيها اخطاء" +
				" وصورة اخري فيها اختلاف قم بتحدي الاختلاف عن طريق " +
				" الضغط علي" +
				" مكان الاختلاف في الصورة وستكسب نقاط " +
				"وتنتقل الي مستوي اخر", true);
		// Cancellable, so Back can close it before the timer does.
		ringProgressDialog.setCancelable(true);
		// Close the info dialog after ten seconds.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(10000);
				} catch (Exception e) {
				}
				ringProgressDialog.dismiss();
			}
		}).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		 // The music task is started before the layout animations are set up.
		 mBackgroundSound = new BackgroundSound();
		 mBackgroundSound.execute(null, null, null);
			
			Animation anim = AnimationUtils.loadAnimation( this , R.anim.alpha );
// reset and clearAnimation make the fade start from its first frame each time onCreate runs.
anim.reset();
RelativeLayout l =(RelativeLayout)findViewById(R.id.retlay);
l.clearAnimation();
l.startAnimation(anim);
			headertxt=(TextView)findViewById(R.id.textView2);
			 animtranslate=AnimationUtils.loadAnimation(this,R.anim.translate);
			headertxt.startAnimation(animtranslate);
			stButton = (Button)findViewById(R.id.btnstplay);
			 animrightside=AnimationUtils.loadAnimation(this,R.anim.rightside);
			stButton.startAnimation(animrightside);
			btncont=(Button)findViewById(R.id.btncont);
			animrightside1=AnimationUtils.loadAnimation(this,R.anim.rightside1);
			btncont.startAnimation(animrightside1);
			winnButton=(Button)findViewById(R.id.btnwinner);
			 animleftside=AnimationUtils.loadAnimation(this,R.anim.leftside);
			 winnButton.startAnimation(animleftside);
			 btnback2=(Button)findViewById(R.id.btnback2);
			 animleftside1=AnimationUtils.loadAnimation(this,R.anim.leftside1);
			 btnback2.startAnimation(animleftside1); 
			btnback2.setOnClickListener(new View.OnClickListener() { 			
				public void onClick(View arg0) {
				
				launchRingDialog();
				}
			});
		stButton.setOnClickListener(new View.OnClickListener() { 			
			public void onClick(View arg0) {
				// A toast appears in both branches, but only a connected network opens
				// ProgressbarActivity.
				if (isNetworkAvailable()){
				Intent homepage = new Intent(HomeScreen.this, ProgressbarActivity.class);
				startActivity(homepage);
				Toast.makeText(getApplicationContext(), "You must check that you have connection to internet , we prefere WIFI "
						, Toast.LENGTH_LONG).show();
               }
				else {
					Toast.makeText(getApplicationContext(), "You must connect to internet ,there is no internet connection we prefere WIFI "
							, Toast.LENGTH_LONG).show();
				}
			}
		});

		winnButton.setOnClickListener(new View.OnClickListener() { 			
			public void onClick(View arg0) {
				// Plain startActivity, so TheWinner is stacked on top of this screen.
				Intent homepage = new Intent(HomeScreen.this, TheWinner.class);
				startActivity(homepage);
			}
		});

		btncont.setOnClickListener(new View.OnClickListener() { 			
			public void onClick(View arg0) {
				Intent homepage = new Intent(HomeScreen.this, ContactUS.class);
				startActivity(homepage);
				
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.activity_home_screen, menu);
		return true;
	}
	/**
	 * Creates the player from the music resource and plays it once with looping off; it stores it
	 * in the HomeScreen field that onDestroy reads.
	 */
	public class BackgroundSound extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			player = MediaPlayer.create(HomeScreen.this, R.drawable.music);
			player.setLooping(false);
			player.setVolume(100, 100);
			player.start();

			return null;
		}
	}

	/**
	 * Empty: the animations need no end, repeat or start handling.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
