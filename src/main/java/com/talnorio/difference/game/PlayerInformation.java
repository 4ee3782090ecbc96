/*
 * Registers this device's player with a SOAP web service and, on success, loads the level's photo
 * data into the shared Information application object before opening Home. onCreate fills the
 * serial and phone fields from the TelephonyManager, and the login button starts
 * BackgroundAsyncTask once a phone number is present. The task waits about ten seconds while
 * filling the progress bar, then chains the service calls: create account, fetch player ID,
 * participate, then the three photo lookups. Each step runs only if the previous reply signals
 * success. State passes between steps through Information, so playerPArticipate and both level
 * lookups need the player ID stored first.
 */
package com.talnorio.difference.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PlayerInformation extends Activity {
	EditText sntxt;
	EditText phonetxt;
	ProgressBar progressBar;
	Button btnLogin;
	/**
	 * Each numbered group of constants (unnumbered, then 1 to 5) names one service operation:
	 * namespace, endpoint, SOAP action and method name, plus a field holding that operation's last
	 * raw reply. All groups share one namespace and endpoint.
	 */
	private final String NAMESPACE4 = "http://tempuri.org/";
	private final String URL4 = "http://www.game-service.example/difs/Service1.asmx";
	private final String SOAP_ACTION4 = "http://tempuri.org/getphotosID";
	private final String METHOD_NAME4 = "getphotosID";
	private String webResponse4 = "";
	private final String NAMESPACE3 = "http://tempuri.org/";
	private final String URL3 = "http://www.game-service.example/difs/Service1.asmx";
	private final String SOAP_ACTION3 = "http://tempuri.org/getlevelphotos";
	private final String METHOD_NAME3 = "getlevelphotos";
	private String webResponse3 = "";
	/**
	 * levelPhotos, photoIds and photoXYs each hold the list built by the latest call to their
	 * lookup, and each call replaces the list rather than adding to it.
	 */
	ArrayList levelPhotos;
	/**
	 * Overwritten by each of the three list lookups with the property count of its reply, so it
	 * reflects only the most recent one.
	 */
	private int count = 0;
	private ArrayList photoIds;
	private final String NAMESPACE2 = "http://tempuri.org/";
	private final String URL2 = "http://www.game-service.example/difs/Service1.asmx";
	private final String SOAP_ACTION2 = "http://tempuri.org/playerPArticipate";
	private final String METHOD_NAME2 = "playerPArticipate";
	private String webResponse2 = "";
	private final String NAMESPACE1 = "http://tempuri.org/";
	private final String URL1 = "http://www.game-service.example/difs/Service1.asmx";
	private final String SOAP_ACTION1 = "http://tempuri.org/getplayerID";
	private final String METHOD_NAME1 = "getplayerID";
	private String webResponse1 = "";
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = "http://www.game-service.example/difs/Service1.asmx";
	private final String SOAP_ACTION = "http://tempuri.org/playerregister ";
	private final String METHOD_NAME = "playerregister ";
	private String webResponse = "";
	ArrayList photoXYs;
	private final String NAMESPACE5 = "http://tempuri.org/";
	private final String URL5 = "http://www.game-service.example/difs/Service1.asmx";
	private final String SOAP_ACTION5 = "http://tempuri.org/getphotosXY";
	private final String METHOD_NAME5 = "getphotosXY";
	private String webResponse5 = "";

	/**
	 * Shown when the phone field is empty or holds "no number". Both buttons only dismiss the
	 * dialog, so the user must edit the phone field and tap login again. Being cancelable, the
	 * back key also closes it.
	 */
	public void showalert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				android.R.style.Theme_Translucent);
		builder.setCancelable(true);
		builder.setTitle("انتباة");
		builder.setMessage("من فضلك قم بادخال رقم تليفونك لكي تتم عملية التسجيل");
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
                      
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Sends sn and phone from the text fields and rd as today's date, and returns the service's
	 * reply as a string. Any exception becomes "0", and the task continues only on exactly 1, so a
	 * failure stops the chain.
	 */
	public String createaccount() {
		try {

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo info = new PropertyInfo();
			info.setName("sn");
			info.setValue(sntxt.getText().toString());
			info.setType(String.class);
			request.addProperty(info);

			PropertyInfo info1 = new PropertyInfo();
			info1.setName("phone");
			info1.setValue(phonetxt.getText().toString());
			info1.setType(String.class);
			request.addProperty(info1);

			PropertyInfo info2 = new PropertyInfo();
			info2.setName("rd");
			// Locale.US keeps the year, month and day digits in ASCII whatever the device locale
			// is.
			info2.setValue(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
			info2.setType(String.class);
			request.addProperty(info2);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// Makes ksoap2 encode the request in the style that .NET ASMX services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION, envelope);

			// Assumes a single primitive reply. Any other reply type throws a ClassCastException,
			// which the catch turns into "0".
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			webResponse = (response.toString());

		} catch (Exception e) {
			e.printStackTrace();
			webResponse = "0";
		}

		return webResponse;
	}

	/**
	 * Looks up the player ID by the device ID read directly from getserialnumber, not by the sn
	 * text field. A null device ID throws here and the result becomes "0", which fails the
	 * caller's check that the ID is above zero.
	 */
	public String getplayerIDmedthod() {
		try {

			SoapObject request = new SoapObject(NAMESPACE1, METHOD_NAME1);
			PropertyInfo info = new PropertyInfo();
			info.setName("sn");
			info.setValue(getserialnumber().toString());
			info.setType(String.class);
			request.addProperty(info);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL1);
			androidHttpTransport.call(SOAP_ACTION1, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			webResponse1 = (response.toString());

		} catch (Exception e) {
			e.printStackTrace();
			webResponse1 = "0";
		}
		return (webResponse1);
	}

	/**
	 * Reads the player ID from Information, so it must run after SetplayerID. It sends comID fixed
	 * at 1 together with that ID. A reply above zero lets the task go on to the photo lookups.
	 */
	public String playerPArticipate() {
		try {
			Information appState = ((Information) getApplicationContext());
			int pl = appState.getplayerID();
			SoapObject request = new SoapObject(NAMESPACE2, METHOD_NAME2);
			PropertyInfo info = new PropertyInfo();
			info.setName("comID");
			info.setValue(1);
			info.setType(int.class);
			request.addProperty(info);

			PropertyInfo info2 = new PropertyInfo();
			info2.setName("playerID");
			info2.setValue(pl);
			info2.setType(int.class);
			request.addProperty(info2);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL2);
			androidHttpTransport.call(SOAP_ACTION2, envelope);

			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			webResponse2 = (response.toString());

		} catch (Exception e) {
			e.printStackTrace();
			webResponse2 = "0";
		}
		return (webResponse2);
	}

	/**
	 * Returns every top-level property of the reply in order; a reply with no properties gives an
	 * empty list. Any failure is rethrown, so doInBackground's catch ends the chain with homepage
	 * still null.
	 */
	public ArrayList<Object> getlevelphotos() {
		try {
			Information appState = ((Information) getApplicationContext());
			int pl = appState.getplayerID();
			SoapObject request = new SoapObject(NAMESPACE3, METHOD_NAME3);

			PropertyInfo info = new PropertyInfo();
			info.setName("playerID");
			info.setValue(pl);
			info.setType(int.class);
			request.addProperty(info);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL3);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION3, envelope);


			SoapObject response = (SoapObject) envelope.getResponse();

			count = response.getPropertyCount();


			levelPhotos = new ArrayList<Object>(response.getPropertyCount());

			for (int i = 0; i < response.getPropertyCount(); i++) {
				Object obj = response.getProperty(i);
				levelPhotos.add(obj);
				if (obj instanceof SoapObject) {

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failed list is no list: the registration fails instead of keeping null or the last one.
			throw new RuntimeException(e);
		}
		return (levelPhotos);

	}

	/**
	 * Builds the photo ID list the same way. The caller parses entries 0, 1 and 2 through
	 * toString, so the reply needs at least three numeric entries, or the task fails through its
	 * catch.
	 */
	public ArrayList<Object> getlevelphotosID() {
		try {
			Information appState = ((Information) getApplicationContext());
			int pl = appState.getplayerID();
			SoapObject request = new SoapObject(NAMESPACE4, METHOD_NAME4);

			PropertyInfo info = new PropertyInfo();
			info.setName("playerID");
			info.setValue(pl);
			info.setType(int.class);
			request.addProperty(info);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL4);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION4, envelope);


			SoapObject response = (SoapObject) envelope.getResponse();

			count = response.getPropertyCount();


			photoIds = new ArrayList<Object>(response.getPropertyCount());

			for (int i = 0; i < response.getPropertyCount(); i++) {
				Object obj = response.getProperty(i);
				photoIds.add(obj);
				if (obj instanceof SoapObject) {

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failed list is no list: the registration fails instead of keeping null or the last one.
			throw new RuntimeException(e);
		}
		return (photoIds);

	}

	/**
	 * Fetches the coordinate list for one photo ID. Unlike the level lookups, it needs no player
	 * ID.
	 */
	public ArrayList<Object> getXYforPhotos(int PhotoID) {
		try {
			SoapObject request = new SoapObject(NAMESPACE5, METHOD_NAME5);

			PropertyInfo info = new PropertyInfo();
			info.setName("photoID");
			info.setValue(PhotoID);
			info.setType(int.class);
			request.addProperty(info);
			

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL5);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION5, envelope);


			SoapObject response = (SoapObject) envelope.getResponse();

			count = response.getPropertyCount();


			photoXYs = new ArrayList<Object>(response.getPropertyCount());

			for (int i = 0; i < response.getPropertyCount(); i++) {
				Object obj = response.getProperty(i);
				photoXYs.add(obj);
				if (obj instanceof SoapObject) {

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failed list is no list: the registration fails instead of keeping null or the last one.
			throw new RuntimeException(e);
		}
		return (photoXYs);

	}

	/**
	 * Reads the line number only for GSM and CDMA phones; any other phone type returns an empty
	 * string, which the login check then rejects.
	 */
	public String getphonenimber() {
		String number = "";
		TelephonyManager tel_manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int device_type = tel_manager.getPhoneType();

		switch (device_type) {
		case TelephonyManager.PHONE_TYPE_GSM:
		case TelephonyManager.PHONE_TYPE_CDMA:
			number = tel_manager.getLine1Number();

			break;

		}
		return number;
	}

	// Allows the SOAP calls to run on the main thread
	public void networkerror() {
		// StrictMode thread policies are replaced only on versions above GINGERBREAD; on older
		// versions nothing changes.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

	}

	/**
	 * The device ID both prefills the sn field and keys the player-ID lookup.
	 */
	public String getserialnumber() {
		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String uid = tManager.getDeviceId();
		return uid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_information);
		// Must run before any network call made on this activity's main thread.
		networkerror();
		progressBar = (ProgressBar) findViewById(R.id.progressBar2);
		// The bar stays hidden until a login starts.
		progressBar.setVisibility(View.GONE);
		progressBar.setProgress(0);
		sntxt = (EditText) findViewById(R.id.sntxt);
		phonetxt = (EditText) findViewById(R.id.phonetxt);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		sntxt.setText(getserialnumber());
		phonetxt.setText(getphonenimber());

		try {
			btnLogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty field or the literal "no number" opens the dialog instead of
					// starting registration.
					if ((phonetxt.length() == 0)
							|| ("no number".equals(phonetxt.getText()
									.toString()))) {
						showalert();
					} else {
						// Blocks a second task while one runs; onPostExecute makes the button
						// clickable again.
						btnLogin.setClickable(false);
						progressBar.setVisibility(View.VISIBLE);
						new BackgroundAsyncTask().execute();
					}

				}
			});

		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.player_information, menu);
		return true;

	}

	/**
	 * Runs the registration chain off the UI thread. It reports progress to the bar and, when
	 * done, either opens Home or shows a connection message.
	 */
	public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void> {
		int myProgress;

		/** Home once the player is registered, entered and the level loaded; else null. */
		Intent homepage;

		@Override
		protected void onPostExecute(Void result) {
			// Runs on both outcomes, so the button and progress bar always return to their idle
			// state.
			btnLogin.setClickable(true);
			progressBar.setVisibility(View.GONE);
			// Null means some step failed, threw, or returned a non-success value.
			if (homepage != null) {
				startActivity(homepage);
			} else {
				Toast.makeText(getApplicationContext(), "You must connect to internet ,there is no internet connection we prefere WIFI ",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onPreExecute() {
			myProgress = 0;

		}

		@Override
		protected Void doInBackground(Void... params) {

			// 100 steps of 100 ms each, about ten seconds, moves the bar from 1 to 100 before any
			// network call is made.
			while (myProgress < 100) {
				myProgress++;
				publishProgress(myProgress);
				SystemClock.sleep(100);
			}
			// The server calls run here, off the UI thread.
			try {
			// A non-numeric reply throws a NumberFormatException here; the outer catch ends the
			// chain.
			int result1 = Integer.parseInt(createaccount());
			// Only a reply of exactly 1 goes on. The failure value "0" and any other number stop
			// the chain.
			if (result1 == 1) {
				int playerID = Integer.parseInt(getplayerIDmedthod());
				if (playerID > 0) {
					Information appState = (Information) getApplicationContext();
					appState.SetplayerID(playerID);
					int result2 = Integer.parseInt(playerPArticipate());
					if (result2 > 0) {
						 appState = (Information) getApplicationContext();
						// The ID list is stored and then read back from Information. The next
						// three lookups use its first three entries; for example, IDs 7, 9, 12
						// give three calls to getXYforPhotos, stored as XY1, XY2 and XY3.
						appState.setphotos(getlevelphotos());
						appState.setphotosID(getlevelphotosID());
						ArrayList<Object> photoIDs=appState.getphotosID();
						int Photo1=Integer.parseInt(photoIDs.get(0).toString());
						appState.setphotosXY1(getXYforPhotos(Photo1));
						int Photo2=Integer.parseInt(photoIDs.get(1).toString());
						appState.setphotosXY2(getXYforPhotos(Photo2));
						int Photo3=Integer.parseInt(photoIDs.get(2).toString());
						appState.setphotosXY3(getXYforPhotos(Photo3));
						
						// Set only after every step succeeds. onPostExecute uses it to choose
						// between opening Home and showing the toast.
						homepage = new Intent(PlayerInformation.this,Home.class);
					}

				}
			}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// values[0] is the step count passed to publishProgress, from 1 to 100.
			progressBar.setProgress(values[0]);
		}

	}

}
