/*
 * Shows the player's cached score and level, and drives the move to the next level through a SOAP
 * web service. The activity and its two nested AsyncTask classes each carry their own copy of the
 * same request helpers. Each helper builds a ksoap2 request with one or two named parameters,
 * posts it synchronously to a single service URL, and returns the reply as text, an int or a list.
 * Most helpers turn a failure into "0" or 0. When the next-level button is tapped, the handler
 * asks for the next level and its status, then either shows a dialog or starts
 * BackgroundAsyncTask1. That task animates the progress bar, marks the level as current, loads the
 * level's photos, photo IDs and three coordinate lists into the Information application object,
 * and opens Home. Information (player ID, next level, photo data) and the progressBar field are
 * the state shared between the activity, the tasks and later screens.
 */
package com.talnorio.difference.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every request helper runs on whatever thread calls it and blocks until the reply arrives. The
 * click handler calls them on the UI thread, so it depends on onCreate having called networkerror
 * first to relax the thread's StrictMode policy.
 */
public class CurrentInformationActivity extends Activity {
	/**
	 * Bound in onCreate to the score and level text fields and written only once there, from the
	 * values Information already holds.
	 */
	EditText pointxt;
	EditText levetxt;
	/**
	 * Shared with both nested tasks: the click handler and dialogs make it visible, the tasks feed
	 * it values 1 to 100, and BackgroundAsyncTask1 hides it again when loading fails.
	 */
	ProgressBar progressBar;
	/**
	 * Hold the last integer result of checkmessagecountforlevel and updatecurrentlevel. The field
	 * is also the return value, so after a failed call it reads 0.
	 */
	private int webResponse10;
	private int webResponse11;
	/**
	 * Namespace, URL, action and method name for updatecurrentlevel. Every helper in this file
	 * uses the same URL and namespace and differs only in action and method name, and each nested
	 * task declares its own identical set.
	 */
	private final String NAMESPACE11 = "http://tempuri.org/";
	private final String URL11 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION11 = "http://tempuri.org/updatecurrentlevel";
	private final String METHOD_NAME11 = "updatecurrentlevel";

	/**
	 * Sends levelID and then playerID as ints and parses the plain reply as an int; a reply of
	 * "1", for example, returns 1. Any exception returns 0, whether it comes from the network, a
	 * non-numeric reply that parseInt rejects, or a complex reply that fails the cast. A 0
	 * therefore cannot be told apart from a genuine zero reply.
	 */
	public int updatecurrentlevel(int playerID,int nextlevel)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE11, METHOD_NAME11);
		
		// Each PropertyInfo carries a name, a value and a Java type; int.class makes ksoap2 write
		// the value as an integer element under that name.
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("levelID");
		pi1.setValue(nextlevel);
		pi1.setType(int.class);        
		Request.addProperty(pi1);
		PropertyInfo pi = new PropertyInfo();        
		pi.setName("playerID");
		pi.setValue(playerID);
		pi.setType(int.class);
		Request.addProperty(pi);
		
		// SOAP 1.1 envelope. The dotNet flag switches ksoap2 to the request layout that .NET ASMX
		// services expect.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		// A fresh transport is made per call. call() blocks until the HTTP exchange ends or
		// throws, and any exception falls through to the catch below.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL11);
		androidHttpTransport.call(SOAP_ACTION11, envelope);
		
		// getResponse returns the reply's single result. The cast assumes a simple value, so a
		// complex reply throws ClassCastException and ends in the catch.
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		this.webResponse11 = Integer.parseInt(resultsString.toString());
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		// Failure and a literal zero reply both produce 0 here.
		this.webResponse11 =0;
		}   
		return this.webResponse11;
	}
	private final String NAMESPACE10 = "http://tempuri.org/";
	private final String URL10 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION10 = "http://tempuri.org/checkmessagecountforlevel";
	private final String METHOD_NAME10 = "checkmessagecountforlevel";
	
	/**
	 * Sends one string parameter named message and returns the server's count as an int. The task
	 * code builds that string as playerID_level, so player 7 at level 3 sends "7_3", and it
	 * continues only when the count is above 0. A failed call returns 0, which callers read the
	 * same as no message found.
	 */
	public int checkmessagecountforlevel(String message)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE10, METHOD_NAME10);
		
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("message");
		pi1.setValue(message);
		pi1.setType(String.class);        
		Request.addProperty(pi1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL10);
		androidHttpTransport.call(SOAP_ACTION10, envelope);
		
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		// A reply such as "2" becomes 2. Text that is not a plain integer throws
		// NumberFormatException, which the catch turns into 0.
		this.webResponse10 = Integer.parseInt(resultsString.toString());
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		this.webResponse10 =0;
		}   
		return this.webResponse10;
	}
	// getlevelstatus() method
	private final String NAMESPACE9 = "http://tempuri.org/";
	private final String URL9 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION9 = "http://tempuri.org/getlevelstatus";
	private final String METHOD_NAME9 = "getlevelstatus";
	/**
	 * Starts empty and is overwritten on every call, either with the reply text or with the "0"
	 * failure marker.
	 */
	private String webResponse9="";
	
	/**
	 * Returns the raw reply text for the given level number. The click handler compares it with
	 * exactly "True" and "False", so any other text, including the "0" returned on failure, leads
	 * to neither branch and nothing visible happens.
	 */
	public String getlevelstatus(int nxtlevel)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE9, METHOD_NAME9);
		
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("nxtlevel");
		pi1.setValue(nxtlevel);
		pi1.setType(int.class);        
		Request.addProperty(pi1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL9);
		androidHttpTransport.call(SOAP_ACTION9, envelope);
		
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		// Kept as text without parsing, so the caller decides how to read values like "True".
		this.webResponse9 = resultsString.toString();
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		this.webResponse9 = "0";
		}   
		return this.webResponse9;
	}
	
	
	
	
	private final String NAMESPACE8 = "http://tempuri.org/";
	private final String URL8 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION8 = "http://tempuri.org/getthenextlevel";
	private final String METHOD_NAME8 = "getthenextlevel";
	private String webResponse8="";
	
	/**
	 * Returns the player's next level as text. The click handler treats the exact text "no level"
	 * as nothing left and otherwise parses the text as an int. On failure this returns "0", which
	 * parses to level 0 and is passed on to getlevelstatus.
	 */
	public String getnextlevel(int plyID)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE8, METHOD_NAME8);
		
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("playerID");
		pi1.setValue(plyID);
		pi1.setType(int.class);        
		Request.addProperty(pi1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL8);
		androidHttpTransport.call(SOAP_ACTION8, envelope);
		
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		// The reply is kept as text because it may be either a number or the word reply "no
		// level".
		this.webResponse8 = resultsString.toString();
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		this.webResponse8 = "0";
		}   
		return this.webResponse8;
	}


	private final String NAMESPACE7 = "http://tempuri.org/";
	private final String URL7 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION7 = "http://tempuri.org/getcurrentscore";
	private final String METHOD_NAME7 = "getcurrentscore";
	private String webResponse7="";

	/**
	 * Fetches the player's score as text, or "0" on failure. onCreate shows the score cached in
	 * Information rather than calling this.
	 */
	public String getcurrentscore(int plyID){

		try {        

			SoapObject Request = new SoapObject(NAMESPACE7, METHOD_NAME7);

			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("playerID");
			pi1.setValue(plyID);
			pi1.setType(int.class);        
			Request.addProperty(pi1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);


			

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL7);
			androidHttpTransport.call(SOAP_ACTION7, envelope);

			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			this.webResponse7 = resultsString.toString();


		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.webResponse7 = "0";
		}   
		return this.webResponse7;
	}

	/**
	 * The remote method name keeps a capital L. XML element names are case-sensitive, so
	 * METHOD_NAME6 and SOAP_ACTION6 must stay exactly as written even though the Java method is
	 * all lower case.
	 */
	private final String NAMESPACE6 = "http://tempuri.org/";
	private final String URL6 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION6 = "http://tempuri.org/getcurrentLevel";
	private final String METHOD_NAME6 = "getcurrentLevel";
	private String webResponse6="";



	/**
	 * Fetches the player's level as text, or "0" on failure. It follows the same pattern as
	 * getcurrentscore with one int parameter named playerID.
	 */
	public String getcurrentlevel(int playID){

		try {        

			SoapObject Request = new SoapObject(NAMESPACE6, METHOD_NAME6);

			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("playerID");
			pi1.setValue(playID);
			pi1.setType(int.class);        
			Request.addProperty(pi1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);


			

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL6);
			androidHttpTransport.call(SOAP_ACTION6, envelope);

			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			this.webResponse6 = resultsString.toString();


		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.webResponse6 = "0";
		}   
		return this.webResponse6;
	}


	
	
 
	
	/**
	 * Reads the device ID from TelephonyManager. That call needs the phone-state permission and
	 * can return null, for example on hardware without telephony.
	 */
	public String getserialnumber()
	{
		TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// The value is returned unchanged. getplayerIDmedthod calls toString on it, which throws
		// on null inside its try.
		String uid = tManager.getDeviceId();
		return uid;	

	}

	// getXYforPhotos() method
		private final String NAMESPACE5 = "http://tempuri.org/";
		private final String URL5 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION5 = "http://tempuri.org/getphotosXY";
		private final String METHOD_NAME5 = "getphotosXY";
		private String webResponse5="";
		/**
		 * Number of child properties in the latest list reply. All three list helpers write it, so
		 * it reflects whichever of them ran last.
		 */
		private int count;
		/**
		 * Result of getXYforPhotos, replaced by a new list on each successful call.
		 */
		ArrayList list2; 
		
		/**
		 * Copies every child property of the complex reply into a new list, in reply order; a
		 * reply with three children, for example, gives a three-element list. On any exception
		 * nothing is assigned, so the previous list is returned, or null if no call has succeeded
		 * yet.
		 */
		public ArrayList<Object> getXYforPhotos(int photoID)
		{
			try 
			{        
			SoapObject Request = new SoapObject(NAMESPACE5, METHOD_NAME5);
			
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("photoID");
			pi.setValue(photoID);
			pi.setType(int.class);
			Request.addProperty(pi);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL5);
			// With debug on, the transport keeps the raw request and response text (requestDump
			// and responseDump) for inspection after the call.
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION5, envelope);
			

			// Cast to SoapObject because this reply is expected to be a complex element with child
			// values, unlike the single-value helpers above.
			SoapObject response = (SoapObject)envelope.getResponse();
			
			count = response.getPropertyCount();
			// Capacity is taken from the property count. The loop then re-reads the count on every
			// pass and copies each child as-is without converting it.
			this.list2 = new ArrayList(response.getPropertyCount());
			for(int i=0;i<response.getPropertyCount();i++) {
				Object obj = response.getProperty(i);
				
				this.list2.add(obj);
			    
			
			}
			
			}
			catch (Exception e) 
			{
				e.printStackTrace();      
			}  
			return this.list2;
			
		}
		// Permits network calls on the UI thread
		public void networkerror()
		{
			// Only on API levels above Gingerbread. There, permitAll replaces the calling thread's
			// policy with one that checks nothing; the calling thread is the UI thread when
			// onCreate runs it.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		}
		
	
	
	// getlevelphotos() method
	private final String NAMESPACE3 = "http://tempuri.org/";
	private final String URL3 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION3 = "http://tempuri.org/getlevelphotos";
	private final String METHOD_NAME3 = "getlevelphotos";
	private String webResponse3="";
	/**
	 * Result of getlevelphotos, replaced on each successful call.
	 */
	ArrayList list;
	
	/**
	 * Takes the player ID from Information instead of a parameter, so Information must already
	 * hold it. On failure the previous list, or null, is returned, as in getXYforPhotos.
	 */
	public ArrayList<Object> getlevelphotos()
	{
		
		try 
		{        
		// Casting the application context to Information only works when the manifest names
		// Information as the application class. Otherwise the cast throws inside the try.
		Information globalplayerID = (Information) getApplicationContext();
		int plyID=globalplayerID.getplayerID();
		SoapObject Request = new SoapObject(NAMESPACE3, METHOD_NAME3);
		
		PropertyInfo pi = new PropertyInfo();        
		pi.setName("playerID");
		pi.setValue(plyID);
		pi.setType(int.class);
		Request.addProperty(pi);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL3);
		androidHttpTransport.debug = true;
		androidHttpTransport.call(SOAP_ACTION3, envelope);
		

		SoapObject response = (SoapObject)envelope.getResponse();
		
		// Shares count with the other list helpers and overwrites whatever they stored.
		count = response.getPropertyCount();
		list = new ArrayList(response.getPropertyCount());
		for(int i=0;i<response.getPropertyCount();i++) {
			Object obj = response.getProperty(i);
			
			this.list.add(obj);
		    
		

		}
		
		}
		catch (Exception e) 
		{
			e.printStackTrace();      
		}  
		return this.list;
		
	}
	
	
	// getlevelphotosID() method
		private final String NAMESPACE4 = "http://tempuri.org/";
		private final String URL4 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION4 = "http://tempuri.org/getphotosID";
		private final String METHOD_NAME4 = "getphotosID";
		private String webResponse4="";
		/**
		 * Result of getlevelphotosID, replaced on each successful call.
		 */
		ArrayList list1; 
		
		/**
		 * Same pattern as getlevelphotos but asks for photo IDs. The tasks read elements 0, 1 and
		 * 2 and parse each one's text as an int, so the reply needs at least three numeric
		 * children.
		 */
		public ArrayList<Object> getlevelphotosID()
		{
			
			try 
			{        
			Information globalplayerID = (Information) getApplicationContext();
			int plyID=globalplayerID.getplayerID();
			SoapObject Request = new SoapObject(NAMESPACE4, METHOD_NAME4);
			
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("playerID");
			pi.setValue(plyID);
			pi.setType(int.class);
			Request.addProperty(pi);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL4);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION4, envelope);
			

			SoapObject response = (SoapObject)envelope.getResponse();
			
			// The count here is the number of photo IDs; three or more are needed by the tasks.
			count = response.getPropertyCount();
			this.list1 = new ArrayList(response.getPropertyCount());
			for(int i=0;i<response.getPropertyCount();i++) {
				Object obj = response.getProperty(i);
				
				this.list1.add(obj);
			    
			
			}
			
			}
			catch (Exception e) 
			{
				e.printStackTrace();      
			}  
			// Returns the field, so a caller may get a list from an earlier call if this one
			// failed.
			return this.list1;
			
		}
		
	
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION = "http://tempuri.org/getplayerID";
	private final String METHOD_NAME = "getplayerID";
	private String webResponse="";

	/**
	 * Looks up the player's ID by sending the device serial under the name "sn". Returns the reply
	 * text, or "0" when anything in the try fails.
	 */
	public String getplayerIDmedthod()
	{
		
		try {        

			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("sn");
			// The serial is read inside the try, so a null device ID makes ssn.toString() throw
			// and the method return "0".
			String ssn=getserialnumber();
			pi.setValue(ssn.toString());
			pi.setType(String.class);
			Request.addProperty(pi);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
	        // The ID is returned as text; callers must parse it themselves.
	        this.webResponse = resultsString.toString();
		
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		// "0" marks failure and cannot be told apart from a real reply of "0".
		this.webResponse="0";
		}   
		return this.webResponse;
}
	/**
	 * Bound in onCreate to the next-level button.
	 */
	Button btnnext;
	
	/**
	 * Shown when the server reports "no level". The dialog is cancelable and its single button
	 * only dismisses it. It is built on the activity itself, which gives the dialog the window it
	 * needs.
	 */
	public void showalert() 
	{
		// The two-argument builder applies the given theme resource and needs API level 11 or
		// higher.
		AlertDialog.Builder builder = new AlertDialog.Builder(this,android.R.style.Theme_Translucent);
		builder.setCancelable(true);
		builder.setTitle("انتباة");
		builder.setMessage("للاسف لايوجد مستويات حالية..");
		builder.setInverseBackgroundForced(true);
		

		// The listener only dismisses; it changes no state.
		builder.setPositiveButton("موافق",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
		} });

		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Shown when the next level's status is "False". The message embeds the level text. In this
	 * activity copy both buttons only dismiss the dialog, so the flow stops until the player taps
	 * next again.
	 */
	public void sendsms (int playerID,String level)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this,android.R.style.Theme_Translucent);
		
		String Message=String.valueOf(playerID)+"_"+level;
		Information applicationContext = (Information)getApplicationContext();
	
		
		builder.setCancelable(true);
		builder.setTitle("انتباة");
		builder.setMessage(" فعلا يوجد مستوي جديد هو المستوي رقم "+ level+" علما انة سيتم ارسال رسالة فاضية "+" قيمة الرسالة هيا 3 جنيهات    "+"ولكن هذا لم يعمل بعد "+"نظرا لان هذة نسخة مجانية");
		builder.setInverseBackgroundForced(true);

		// Positive button: it dismisses and starts nothing here, unlike the task copies of this
		// dialog.
		builder.setPositiveButton("هل تريد لعب  هذا المستوي",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
		 
		} });

		// Negative button: it only dismisses.
		builder.setNegativeButton("لا اريد",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss(); 
		} });
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Sets up the screen. The order matters: the layout is set before any view lookup, and the
	 * thread policy is relaxed before any click handler can make a network call on this thread.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById returns null for every lookup below if this line is moved after them.
		setContentView(R.layout.activity_current_information);
		
		// Must run before the click listener is used, because getnextlevel and getlevelstatus are
		// called on the UI thread.
		this.networkerror();
		this.progressBar=(ProgressBar) this.findViewById(R.id.progressBar3);
		// Stays hidden and at 0 until a task is started.
		this.progressBar.setVisibility(View.GONE);
		this.progressBar.setProgress(0);
		
		// Information is the app-wide store that holds the player ID, score, level, next level and
		// photo data shared with the tasks and later screens.
		Information globalplayerID = (Information) getApplicationContext();
		 pointxt=(EditText)(findViewById(R.id.pointtxt));
		 levetxt=(EditText)(findViewById(R.id.leveltxt));
		
		 btnnext=(Button)(findViewById(R.id.btnnextlevel));
		 
		 
		 
		 
		 // Filled from values Information already caches; no server call is made to show them.
		 pointxt.setText(String.valueOf(globalplayerID.getcurrentscore()));
		 levetxt.setText(String.valueOf(globalplayerID.getcurrentlevel()));
		 // The next-level flow runs in order: next level, store it, level status, then either a
		 // dialog or BackgroundAsyncTask1.
		 btnnext.setOnClickListener(new View.OnClickListener() {
		
				
				// The whole handler sits inside one try. Any exception, such as a level text that
				// parseInt rejects, is caught by the empty catch and the tap has no visible
				// effect.
				@Override public void onClick(View v) { try{
					Information globalplayerID = (Information) getApplicationContext();
					// Blocking call on the UI thread; the screen does not respond until the reply
					// arrives or the call fails.
					String Indicator=getnextlevel(globalplayerID.getplayerID());
						
					// The constant is written first, so a null Indicator does not throw here.
					if("no level".equals(Indicator) )
					{
						showalert();
					}
					else
					{	globalplayerID.setnxtlv(Integer.parseInt(Indicator));
						// The next level is stored in Information before the status check because
						// BackgroundAsyncTask1 reads it back with getnextlv. For example, a reply
						// of "4" stores 4 and then asks for the status of level 4.
						String levelstatus=getlevelstatus(Integer.parseInt(Indicator));
						// Only the exact strings "True" and "False" match. The two ifs are
						// independent, and a reply such as "0" from a failed call matches neither.
						if("False".equals(levelstatus))
						{
							// The level is passed as the original text, so the dialog shows it as
							// received.
							sendsms(globalplayerID.getplayerID(),Indicator);
						}
						// "True" starts the loading task instead of the dialog.
						if("True".equals(levelstatus))
						{
							
							// The bar is made visible before the task starts. BackgroundAsyncTask1
							// hides it again only when loading fails.
							progressBar.setVisibility(View.VISIBLE);
							// execute runs doInBackground on a worker thread. The task reaches
							// this activity's progressBar and context through its implicit
							// reference to the enclosing instance.
							new BackgroundAsyncTask1().execute();
						}
					}
					}
					catch(Exception ex)
		 			{}
			
				 }

				});
		 
		 // Returns to HomeScreen without calling finish on this activity.
		 Button back=(Button)(findViewById(R.id.btnback));
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent homepage = new Intent(CurrentInformationActivity.this,HomeScreen.class);
					// With CLEAR_TOP and SINGLE_TOP together, if HomeScreen is already in the
					// task, the activities above it are finished and the existing instance gets
					// onNewIntent instead of a new one being created.
					homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(homepage);
					
				}
			});
	       
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_current_information, menu);
		// Returning true makes the inflated menu show.
		return true;
	}
	/**
	 * Task whose background step only animates the progress bar; all of its server work runs
	 * afterward in onPostExecute on the UI thread. It is started from the positive button of
	 * BackgroundAsyncTask1's sendsms. Its fields shadow the activity's same-named ones, while
	 * getApplicationContext, getSystemService and progressBar still resolve to the enclosing
	 * activity.
	 */
	public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void> 
	 { int myProgress;
	 
	  
	 /**
	  * Task-local result fields. The helpers below write these, not the activity's copies.
	  */
	 private int webResponse10;
		private int webResponse11;
		/**
		 * Same endpoint values as the activity's constants, redeclared for this task.
		 */
		private final String NAMESPACE11 = "http://tempuri.org/";
		private final String URL11 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION11 = "http://tempuri.org/updatecurrentlevel";
		private final String METHOD_NAME11 = "updatecurrentlevel";

		/**
		 * Same request as the activity's updatecurrentlevel, with levelID and then playerID.
		 * onPostExecute goes on to the photo load only when this returns more than 0.
		 */
		public int updatecurrentlevel(int playerID,int nextlevel)
		{
			
			try {        

			SoapObject Request = new SoapObject(NAMESPACE11, METHOD_NAME11);
			
			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("levelID");
			pi1.setValue(nextlevel);
			pi1.setType(int.class);        
			Request.addProperty(pi1);
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("playerID");
			pi.setValue(playerID);
			pi.setType(int.class);
			Request.addProperty(pi);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL11);
			androidHttpTransport.call(SOAP_ACTION11, envelope);
			
			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			// A non-numeric reply throws here and becomes 0, which onPostExecute reads as failure.
			this.webResponse11 = Integer.parseInt(resultsString.toString());
			
			
			}
			catch(Exception e)
			{
			e.printStackTrace();
			// 0 stops the photo load in onPostExecute.
			this.webResponse11 =0;
			}   
			return this.webResponse11;
		}
		private final String NAMESPACE10 = "http://tempuri.org/";
		private final String URL10 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION10 = "http://tempuri.org/checkmessagecountforlevel";
		private final String METHOD_NAME10 = "checkmessagecountforlevel";
		
		/**
		 * Same as the activity's version. onPostExecute sends the playerID_level key and treats
		 * any count above 0 as permission to continue.
		 */
		public int checkmessagecountforlevel(String message)
		{
			
			try {        

			SoapObject Request = new SoapObject(NAMESPACE10, METHOD_NAME10);
			
			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("message");
			pi1.setValue(message);
			pi1.setType(String.class);        
			Request.addProperty(pi1);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL10);
			androidHttpTransport.call(SOAP_ACTION10, envelope);
			
			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			// For example, "1" becomes 1 and passes the count check in onPostExecute.
			this.webResponse10 = Integer.parseInt(resultsString.toString());
			
			
			}
			catch(Exception e)
			{
			e.printStackTrace();
			this.webResponse10 =0;
			}   
			return this.webResponse10;
		}
		
		// getlevelstatus() method
		private final String NAMESPACE9 = "http://tempuri.org/";
		private final String URL9 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION9 = "http://tempuri.org/getlevelstatus";
		private final String METHOD_NAME9 = "getlevelstatus";
		private String webResponse9="";
		
		/**
		 * Returns the level status text, or "0" on failure, like the activity's copy.
		 */
		public String getlevelstatus(int nxtlevel)
		{
			
			try {        

			SoapObject Request = new SoapObject(NAMESPACE9, METHOD_NAME9);
			
			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("nxtlevel");
			pi1.setValue(nxtlevel);
			pi1.setType(int.class);        
			Request.addProperty(pi1);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL9);
			androidHttpTransport.call(SOAP_ACTION9, envelope);
			
			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			this.webResponse9 = resultsString.toString();
			
			
			}
			catch(Exception e)
			{
			e.printStackTrace();
			this.webResponse9 = "0";
			}   
			return this.webResponse9;
		}
		
		
		
		
		private final String NAMESPACE8 = "http://tempuri.org/";
		private final String URL8 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION8 = "http://tempuri.org/getthenextlevel";
		private final String METHOD_NAME8 = "getthenextlevel";
		private String webResponse8="";
		
		/**
		 * Returns the next level text, or "0" on failure, like the activity's copy.
		 */
		public String getnextlevel(int plyID)
		{
			
			try {        

			SoapObject Request = new SoapObject(NAMESPACE8, METHOD_NAME8);
			
			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("playerID");
			pi1.setValue(plyID);
			pi1.setType(int.class);        
			Request.addProperty(pi1);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL8);
			androidHttpTransport.call(SOAP_ACTION8, envelope);
			
			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			this.webResponse8 = resultsString.toString();
			
			
			}
			catch(Exception e)
			{
			e.printStackTrace();
			this.webResponse8 = "0";
			}   
			return this.webResponse8;
		}


		private final String NAMESPACE7 = "http://tempuri.org/";
		private final String URL7 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION7 = "http://tempuri.org/getcurrentscore";
		private final String METHOD_NAME7 = "getcurrentscore";
		private String webResponse7="";

		/**
		 * Returns the score text, or "0" on failure.
		 */
		public String getcurrentscore(int plyID){

			try {        

				SoapObject Request = new SoapObject(NAMESPACE7, METHOD_NAME7);

				PropertyInfo pi1 = new PropertyInfo();        
				pi1.setName("playerID");
				pi1.setValue(plyID);
				pi1.setType(int.class);        
				Request.addProperty(pi1);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);


				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL7);
				androidHttpTransport.call(SOAP_ACTION7, envelope);

				SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
				this.webResponse7 = resultsString.toString();


			}
			catch(Exception e)
			{
				e.printStackTrace();
				this.webResponse7 = "0";
			}   
			return this.webResponse7;
		}

		private final String NAMESPACE6 = "http://tempuri.org/";
		private final String URL6 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION6 = "http://tempuri.org/getcurrentLevel";
		private final String METHOD_NAME6 = "getcurrentLevel";
		private String webResponse6="";



		/**
		 * Returns the level text, or "0" on failure. The remote name keeps its capital L.
		 */
		public String getcurrentlevel(int playID){

			try {        

				SoapObject Request = new SoapObject(NAMESPACE6, METHOD_NAME6);

				PropertyInfo pi1 = new PropertyInfo();        
				pi1.setName("playerID");
				pi1.setValue(playID);
				pi1.setType(int.class);        
				Request.addProperty(pi1);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);


				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL6);
				androidHttpTransport.call(SOAP_ACTION6, envelope);

				SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
				this.webResponse6 = resultsString.toString();


			}
			catch(Exception e)
			{
				e.printStackTrace();
				this.webResponse6 = "0";
			}   
			return this.webResponse6;
		}
		/**
		 * getSystemService here is the enclosing activity's, since AsyncTask has no such method.
		 */
		protected String getserialnumber()
		{
			TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			String uid = tManager.getDeviceId();
			return uid;	

		}
		
		// getXYforPhotos() method
		private final String NAMESPACE5 = "http://tempuri.org/";
		private final String URL5 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION5 = "http://tempuri.org/getphotosXY";
		private final String METHOD_NAME5 = "getphotosXY";
		private String webResponse5="";
		/**
		 * Task-local property count, shared by this task's three list helpers.
		 */
		private int count;
		/**
		 * Task-local list result fields, one per list helper: list2 for getXYforPhotos here, list
		 * and list1 below.
		 */
		ArrayList list2; 
		
		/**
		 * Same as the activity's getXYforPhotos. A failure returns the task's previous list or
		 * null, and onPostExecute passes that on to Information unchecked.
		 */
		public ArrayList<Object> getXYforPhotos(int photoID)
		{
			try 
			{        
			SoapObject Request = new SoapObject(NAMESPACE5, METHOD_NAME5);
			
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("photoID");
			pi.setValue(photoID);
			pi.setType(int.class);
			Request.addProperty(pi);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL5);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION5, envelope);
			

			SoapObject response = (SoapObject)envelope.getResponse();
			
			// Count of coordinate values in the reply for this photo.
			count = response.getPropertyCount();
			this.list2 = new ArrayList(response.getPropertyCount());
			for(int i=0;i<response.getPropertyCount();i++) {
				Object obj = response.getProperty(i);
				
				this.list2.add(obj);
			    
			
			}
			
			}
			catch (Exception e) 
			{
				e.printStackTrace();      
			}  
			// Returns the task's own field, not the activity's list2.
			return this.list2;
			
		}
		// Permits network calls on the UI thread
		public void networkerror()
		{
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		}
		
		
		// getlevelphotos() method
		private final String NAMESPACE3 = "http://tempuri.org/";
		private final String URL3 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION3 = "http://tempuri.org/getlevelphotos";
		private final String METHOD_NAME3 = "getlevelphotos";
		private String webResponse3="";
		ArrayList list;
		
		/**
		 * Reads the player ID from Information and returns this task's list of level photos. On
		 * failure it returns the previous list or null.
		 */
		public ArrayList<Object> getlevelphotos()
		{
			
			try 
			{        
			Information globalplayerID = (Information) getApplicationContext();
			int plyID=globalplayerID.getplayerID();
			SoapObject Request = new SoapObject(NAMESPACE3, METHOD_NAME3);
			
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("playerID");
			pi.setValue(plyID);
			pi.setType(int.class);
			Request.addProperty(pi);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL3);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION3, envelope);
			

			SoapObject response = (SoapObject)envelope.getResponse();
			
			count = response.getPropertyCount();
			this.list = new ArrayList(response.getPropertyCount());
			for(int i=0;i<response.getPropertyCount();i++) {
				Object obj = response.getProperty(i);
				
				this.list.add(obj);
			    
			
			}
			
			}
			catch (Exception e) 
			{
				e.printStackTrace();      
			}  
			return this.list;
			
		}
		
		
		// getlevelphotosID() method
			private final String NAMESPACE4 = "http://tempuri.org/";
			private final String URL4 = "http://www.gameservice.example/difs/Service1.asmx";
			private final String SOAP_ACTION4 = "http://tempuri.org/getphotosID";
			private final String METHOD_NAME4 = "getphotosID";
			private String webResponse4="";
			ArrayList list1; 
			
			/**
			 * Returns this task's list of photo IDs. onPostExecute indexes elements 0 to 2 of it
			 * directly.
			 */
			public ArrayList<Object> getlevelphotosID()
			{
				
				try 
				{        
				Information globalplayerID = (Information) getApplicationContext();
				int plyID=globalplayerID.getplayerID();
				SoapObject Request = new SoapObject(NAMESPACE4, METHOD_NAME4);
				
				PropertyInfo pi = new PropertyInfo();        
				pi.setName("playerID");
				pi.setValue(plyID);
				pi.setType(int.class);
				Request.addProperty(pi);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL4);
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION4, envelope);
				

				SoapObject response = (SoapObject)envelope.getResponse();
				
				count = response.getPropertyCount();
				this.list1 = new ArrayList(response.getPropertyCount());
				for(int i=0;i<response.getPropertyCount();i++) {
					Object obj = response.getProperty(i);
					
					this.list1.add(obj);
				    
				
				}
				
				}
				catch (Exception e) 
				{
					e.printStackTrace();      
				}  
				return this.list1;
				
			}
			
		
		private final String NAMESPACE = "http://tempuri.org/";
		private final String URL = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION = "http://tempuri.org/getplayerID";
		private final String METHOD_NAME = "getplayerID";
		private String webResponse="";

		/**
		 * Same serial lookup as the activity's copy, returning "0" on failure.
		 */
		public String getplayerIDmedthod()
		{
			
			try {        

				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				PropertyInfo pi = new PropertyInfo();        
				pi.setName("sn");
				String ssn=getserialnumber();
				pi.setValue(ssn.toString());
				pi.setType(String.class);
				Request.addProperty(pi);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.call(SOAP_ACTION, envelope);
				SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		        this.webResponse = resultsString.toString();
			
			
			
			}
			catch(Exception e)
			{
			e.printStackTrace();
			this.webResponse="0";
			}   
			return this.webResponse;
	}
		
		
		/**
		 * Same dialog as the activity's showalert, but built on the application context rather
		 * than on an activity.
		 */
		public void showalert() 
		{
			// The builder receives the application context that the enclosing activity returns.
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext(),android.R.style.Theme_Translucent);
			builder.setCancelable(true);
			builder.setTitle("انتباة");
			builder.setMessage("للاسف لايوجد مستويات حالية..");
			builder.setInverseBackgroundForced(true);
			

			builder.setPositiveButton("موافق",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			 dialog.dismiss();
			} });

			
			AlertDialog alert = builder.create();
			alert.show();
		}
		
		
		/**
		 * In this copy the positive button dismisses the dialog and shows the progress bar but
		 * starts no task.
		 */
		public void sendsms (int playerID,String level)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext(),android.R.style.Theme_Translucent);
			
			String Message=String.valueOf(playerID)+"_"+level;
			Information applicationContext = (Information)getApplicationContext();
		
			
			builder.setCancelable(true);
			builder.setTitle("انتباة");
			builder.setMessage(" فعلا يوجد مستوي جديد هو المستوي رقم "+ level+" علما انة سيتم ارسال رسالة فاضية "+" قيمة الرسالة هيا 3 جنيهات  "+"ولكن هذا لا يعمل بعد ");
			builder.setInverseBackgroundForced(true);

			builder.setPositiveButton("هل تريد لعب  هذا المستوي",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			 dialog.dismiss();
			  // progressBar is the activity's field, reached through the enclosing instance.
			  progressBar.setVisibility(View.VISIBLE);
			 
			 
			} });

			builder.setNegativeButton("لا اريد",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss(); 
			} });
			AlertDialog alert = builder.create();
			alert.show();
		}
	 	  
	  
	                    /**
	                     * Runs on the UI thread after the roughly 10 second animation. Every
	                     * server call below happens here in sequence, each blocking the UI thread
	                     * until answered, which depends on the permit-all policy set in onCreate.
	                     */
	                    @Override
	                    protected void onPostExecute(Void result){
	                    	
	                    	
	                    	
// Information is read on the UI thread, where the click handler also wrote it.
Information globalplayerID = (Information) getApplicationContext();
	                      
		                    // The key is playerID_nextLevel; player 12 at next level 5, for
		                    // example, gives "12_5". The level part is the value the click handler
		                    // stored with setnxtlv.
		                    String message=String.valueOf(globalplayerID.getplayerID())+"_"+String.valueOf(globalplayerID.getnextlv());
		         	
		 			
		         	// Asks the server how many messages exist for that key.
		         	int messagecount=checkmessagecountforlevel(message);
		         	// A count of 0, which also covers a failed call, ends the task with nothing
		         	// stored and no screen change.
		         	if(messagecount>0)
					{
		         		// Marks the next level as current for the player on the server before the
		         		// photos are fetched.
		         		int indicator=updatecurrentlevel(globalplayerID.getplayerID(),globalplayerID.getnextlv());
		                
						// Only a result above 0 leads to the photo load; 0 also stands for
						// failure.
						if(indicator>0)
						{
							// Photos are fetched for the player as Information already holds them
							// and stored whole.
							globalplayerID.setphotos(getlevelphotos());
							
							// The IDs must be stored before they are read back on the next line.
							globalplayerID.setphotosID(getlevelphotosID());
							ArrayList photosID=globalplayerID.getphotosID();
							// Elements are converted through their text, so a child whose text is
							// "37" gives photo ID 37.
							int Photo1=Integer.parseInt(photosID.get(0).toString());
							globalplayerID.setphotosXY1(getXYforPhotos(Photo1));
							
							// Second photo ID; the reply needs at least two elements to get this
							// far.
							int Photo2=Integer.parseInt(photosID.get(1).toString());
							globalplayerID.setphotosXY2(getXYforPhotos(Photo2));
							
							// Third photo ID; each ID gets its own coordinate request and its own
							// Information slot.
							int Photo3=Integer.parseInt(photosID.get(2).toString());
							globalplayerID.setphotosXY3(getXYforPhotos(Photo3));
							
							// Home starts only after all three coordinate lists are stored, so it
							// can read them from Information.
							Intent homepage = new Intent(CurrentInformationActivity.this,Home.class);
							startActivity(homepage);							
							
						}
						
					}
	                    
	                          
	                    
	                    } 
	 
	
	                    @Override
	                    protected void onPreExecute() {
	                          // Runs on the UI thread before doInBackground and resets the
	                          // counter, so the animation always starts from 0.
	                          myProgress = 0;
	                    }
	 
	                    // Advances the progress bar in steps of 100 ms
	                    @Override
	                    protected Void doInBackground(Void... params) 
	                    {
	                          // 100 steps of 100 ms each, so the animation lasts about 10 seconds
	                          // before onPostExecute runs.
	                          while (myProgress < 100) 
	                         {
	                                myProgress++;
	                                // publishProgress hands each value to onProgressUpdate on the
	                                // UI thread.
	                                publishProgress(myProgress);
	                               
	                                // Sleeps the worker thread only; the UI stays responsive.
	                                SystemClock.sleep(100);
	                                
	                          } 
	                    	
							// No result is passed on; onPostExecute reads state from Information
							// instead.
							return null;
	                         
	                    }
	 
	                    @Override
	                    protected void onProgressUpdate(Integer... values) {
	                          // One value per publish. With the bar's default maximum of 100, the
	                          // bar is full at the last step.
	                          progressBar.setProgress(values[0]);
	 
	                     }
	                 
	
	 }
	 
	
/**
 * Task started by the next-level click when the level status is "True". It animates the bar for
 * about 10 seconds, then in doInBackground marks the level as current and loads the photos, photo
 * IDs and three coordinate lists into Information off the UI thread. onPostExecute only chooses
 * between opening Home and showing a toast. Its list helpers rethrow failures, so a failed request
 * leaves homepage unset.
 */
public class BackgroundAsyncTask1 extends AsyncTask<Void, Integer, Void> 
{ int myProgress;

	 
	
	/**
	 * Task-local result fields that shadow the activity's.
	 */
	private int webResponse10;
	private int webResponse11;
	/**
	 * Same endpoint values again, local to this task.
	 */
	private final String NAMESPACE11 = "http://tempuri.org/";
	private final String URL11 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION11 = "http://tempuri.org/updatecurrentlevel";
	private final String METHOD_NAME11 = "updatecurrentlevel";

	/**
	 * Same request as the other copies, returning 0 on any failure. Here it runs on the worker
	 * thread when called from doInBackground.
	 */
	public int updatecurrentlevel(int playerID,int nextlevel)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE11, METHOD_NAME11);
		
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("levelID");
		pi1.setValue(nextlevel);
		pi1.setType(int.class);        
		Request.addProperty(pi1);
		PropertyInfo pi = new PropertyInfo();        
		pi.setName("playerID");
		pi.setValue(playerID);
		pi.setType(int.class);
		Request.addProperty(pi);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL11);
		androidHttpTransport.call(SOAP_ACTION11, envelope);
		
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		this.webResponse11 = Integer.parseInt(resultsString.toString());
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		this.webResponse11 =0;
		}   
		return this.webResponse11;
	}
	private final String NAMESPACE10 = "http://tempuri.org/";
	private final String URL10 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION10 = "http://tempuri.org/checkmessagecountforlevel";
	private final String METHOD_NAME10 = "checkmessagecountforlevel";
	
	/**
	 * Same as the other copies: it sends a message key and returns the count, or 0 on failure.
	 */
	public int checkmessagecountforlevel(String message)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE10, METHOD_NAME10);
		
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("message");
		pi1.setValue(message);
		pi1.setType(String.class);        
		Request.addProperty(pi1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL10);
		androidHttpTransport.call(SOAP_ACTION10, envelope);
		
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		this.webResponse10 = Integer.parseInt(resultsString.toString());
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		this.webResponse10 =0;
		}   
		return this.webResponse10;
	}
	
	// getlevelstatus() method
	private final String NAMESPACE9 = "http://tempuri.org/";
	private final String URL9 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION9 = "http://tempuri.org/getlevelstatus";
	private final String METHOD_NAME9 = "getlevelstatus";
	private String webResponse9="";
	
	/**
	 * Returns the level status text, or "0" on failure.
	 */
	public String getlevelstatus(int nxtlevel)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE9, METHOD_NAME9);
		
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("nxtlevel");
		pi1.setValue(nxtlevel);
		pi1.setType(int.class);        
		Request.addProperty(pi1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL9);
		androidHttpTransport.call(SOAP_ACTION9, envelope);
		
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		this.webResponse9 = resultsString.toString();
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		this.webResponse9 = "0";
		}   
		return this.webResponse9;
	}
	
	
	
	
	private final String NAMESPACE8 = "http://tempuri.org/";
	private final String URL8 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION8 = "http://tempuri.org/getthenextlevel";
	private final String METHOD_NAME8 = "getthenextlevel";
	private String webResponse8="";
	
	/**
	 * Returns the next level text, or "0" on failure.
	 */
	public String getnextlevel(int plyID)
	{
		
		try {        

		SoapObject Request = new SoapObject(NAMESPACE8, METHOD_NAME8);
		
		PropertyInfo pi1 = new PropertyInfo();        
		pi1.setName("playerID");
		pi1.setValue(plyID);
		pi1.setType(int.class);        
		Request.addProperty(pi1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(Request);
		

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL8);
		androidHttpTransport.call(SOAP_ACTION8, envelope);
		
		SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		this.webResponse8 = resultsString.toString();
		
		
		}
		catch(Exception e)
		{
		e.printStackTrace();
		this.webResponse8 = "0";
		}   
		return this.webResponse8;
	}


	private final String NAMESPACE7 = "http://tempuri.org/";
	private final String URL7 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION7 = "http://tempuri.org/getcurrentscore";
	private final String METHOD_NAME7 = "getcurrentscore";
	private String webResponse7="";

	/**
	 * Returns the score text, or "0" on failure.
	 */
	public String getcurrentscore(int plyID){

		try {        

			SoapObject Request = new SoapObject(NAMESPACE7, METHOD_NAME7);

			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("playerID");
			pi1.setValue(plyID);
			pi1.setType(int.class);        
			Request.addProperty(pi1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);


			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL7);
			androidHttpTransport.call(SOAP_ACTION7, envelope);

			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			this.webResponse7 = resultsString.toString();


		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.webResponse7 = "0";
		}   
		return this.webResponse7;
	}

	private final String NAMESPACE6 = "http://tempuri.org/";
	private final String URL6 = "http://www.gameservice.example/difs/Service1.asmx";
	private final String SOAP_ACTION6 = "http://tempuri.org/getcurrentLevel";
	private final String METHOD_NAME6 = "getcurrentLevel";
	private String webResponse6="";



	/**
	 * Returns the level text, or "0" on failure.
	 */
	public String getcurrentlevel(int playID){

		try {        

			SoapObject Request = new SoapObject(NAMESPACE6, METHOD_NAME6);

			PropertyInfo pi1 = new PropertyInfo();        
			pi1.setName("playerID");
			pi1.setValue(playID);
			pi1.setType(int.class);        
			Request.addProperty(pi1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);


			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL6);
			androidHttpTransport.call(SOAP_ACTION6, envelope);

			SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
			this.webResponse6 = resultsString.toString();


		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.webResponse6 = "0";
		}   
		return this.webResponse6;
	}

	/**
	 * getSystemService resolves to the enclosing activity.
	 */
	public String getserialnumber()
	{
		TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String uid = tManager.getDeviceId();
		return uid;	

	}
	
	// getXYforPhotos() method
		private final String NAMESPACE5 = "http://tempuri.org/";
		private final String URL5 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION5 = "http://tempuri.org/getphotosXY";
		private final String METHOD_NAME5 = "getphotosXY";
		private String webResponse5="";
		/**
		 * Task-local property count, written by each of this task's list helpers.
		 */
		private int count;
		ArrayList list2; 
		
		/**
		 * Unlike the other copies, a failure escapes as an unchecked exception, so doInBackground
		 * skips every later step and leaves homepage null.
		 */
		public ArrayList<Object> getXYforPhotos(int photoID)
		{
			try 
			{        
			SoapObject Request = new SoapObject(NAMESPACE5, METHOD_NAME5);
			
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("photoID");
			pi.setValue(photoID);
			pi.setType(int.class);
			Request.addProperty(pi);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL5);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION5, envelope);
			

			// The reply must be complex; a simple value makes the cast throw, and the exception is
			// rethrown below.
			SoapObject response = (SoapObject)envelope.getResponse();
			
			// Number of coordinate values for this photo.
			count = response.getPropertyCount();
			this.list2 = new ArrayList(response.getPropertyCount());
			for(int i=0;i<response.getPropertyCount();i++) {
				Object obj = response.getProperty(i);
				
				this.list2.add(obj);
			    
			
			}
			
			}
			catch (Exception e) 
			{
				e.printStackTrace();      
				// A failed list is no list: the load fails instead of keeping null or the last one.
				throw new RuntimeException(e);
			}  
			return this.list2;
			
		}
		// Permits network calls on the UI thread
		public void networkerror()
		{
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		}
		
		
		// getlevelphotos() method
		private final String NAMESPACE3 = "http://tempuri.org/";
		private final String URL3 = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION3 = "http://tempuri.org/getlevelphotos";
		private final String METHOD_NAME3 = "getlevelphotos";
		private String webResponse3="";
		ArrayList list;
		
		/**
		 * Fetches the player's level photos. A failure is rethrown, so doInBackground never stores
		 * a stale or null photo list.
		 */
		public ArrayList<Object> getlevelphotos()
		{
			
			try 
			{        
			Information globalplayerID = (Information) getApplicationContext();
			int plyID=globalplayerID.getplayerID();
			SoapObject Request = new SoapObject(NAMESPACE3, METHOD_NAME3);
			
			PropertyInfo pi = new PropertyInfo();        
			pi.setName("playerID");
			pi.setValue(plyID);
			pi.setType(int.class);
			Request.addProperty(pi);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL3);
			androidHttpTransport.debug = true;
			androidHttpTransport.call(SOAP_ACTION3, envelope);
			

			SoapObject response = (SoapObject)envelope.getResponse();
			
			count = response.getPropertyCount();
			this.list = new ArrayList(response.getPropertyCount());
			for(int i=0;i<response.getPropertyCount();i++) {
				Object obj = response.getProperty(i);
				
				this.list.add(obj);
			    
			
			}
			
			}
			catch (Exception e) 
			{
				e.printStackTrace();      
				// A failed list is no list: the load fails instead of keeping null or the last one.
				throw new RuntimeException(e);
			}  
			return this.list;
			
		}
		
		
		// getlevelphotosID() method
			private final String NAMESPACE4 = "http://tempuri.org/";
			private final String URL4 = "http://www.gameservice.example/difs/Service1.asmx";
			private final String SOAP_ACTION4 = "http://tempuri.org/getphotosID";
			private final String METHOD_NAME4 = "getphotosID";
			private String webResponse4="";
			ArrayList list1; 
			
			/**
			 * Fetches the photo IDs. A failure is rethrown, so doInBackground never reads IDs from
			 * an earlier reply.
			 */
			public ArrayList<Object> getlevelphotosID()
			{
				
				try 
				{        
				Information globalplayerID = (Information) getApplicationContext();
				int plyID=globalplayerID.getplayerID();
				SoapObject Request = new SoapObject(NAMESPACE4, METHOD_NAME4);
				
				PropertyInfo pi = new PropertyInfo();        
				pi.setName("playerID");
				pi.setValue(plyID);
				pi.setType(int.class);
				Request.addProperty(pi);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL4);
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION4, envelope);
				

				SoapObject response = (SoapObject)envelope.getResponse();
				
				count = response.getPropertyCount();
				this.list1 = new ArrayList(response.getPropertyCount());
				for(int i=0;i<response.getPropertyCount();i++) {
					Object obj = response.getProperty(i);
					
					this.list1.add(obj);
				    
				
				}
				
				}
				catch (Exception e) 
				{
					e.printStackTrace();      
					// A failed list is no list: the load fails instead of keeping null or the last one.
					throw new RuntimeException(e);
				}  
				// Reached only on success, so the list returned is always the one just filled.
				return this.list1;
				
			}
			
		
		private final String NAMESPACE = "http://tempuri.org/";
		private final String URL = "http://www.gameservice.example/difs/Service1.asmx";
		private final String SOAP_ACTION = "http://tempuri.org/getplayerID";
		private final String METHOD_NAME = "getplayerID";
		private String webResponse="";

		/**
		 * Serial lookup as in the other copies, returning "0" on failure.
		 */
		public String getplayerIDmedthod()
		{
			
			try {        

				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
				PropertyInfo pi = new PropertyInfo();        
				pi.setName("sn");
				String ssn=getserialnumber();
				pi.setValue(ssn.toString());
				pi.setType(String.class);
				Request.addProperty(pi);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.call(SOAP_ACTION, envelope);
				SoapPrimitive resultsString = (SoapPrimitive) envelope.getResponse();
		        this.webResponse = resultsString.toString();
			
			
			
			}
			catch(Exception e)
			{
			e.printStackTrace();
			this.webResponse="0";
			}   
			return this.webResponse;
	}
		
		
		/**
		 * Same dialog again, built on the application context.
		 */
		public void showalert() 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext(),android.R.style.Theme_Translucent);
			builder.setCancelable(true);
			builder.setTitle("انتباة");
			builder.setMessage("للاسف لايوجد مستويات حالية..");
			builder.setInverseBackgroundForced(true);
			

			builder.setPositiveButton("موافق",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			 dialog.dismiss();
			} });

			
			AlertDialog alert = builder.create();
			alert.show();
		}
		
		
		/**
		 * Positive button shows the bar and starts a BackgroundAsyncTask, the variant that checks
		 * the message count before updating the level.
		 */
		public void sendsms (int playerID,String level)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext(),android.R.style.Theme_Translucent);
			
			String Message=String.valueOf(playerID)+"_"+level;
			Information applicationContext = (Information)getApplicationContext();
		
			
			builder.setCancelable(true);
			builder.setTitle("انتباة");
			builder.setMessage(" فعلا يوجد مستوي جديد هو المستوي رقم "+ level+" علما انة سيتم ارسال رسالة فاضية "+" قيمة الرسالة هيا 3 جنيهات ");
			builder.setInverseBackgroundForced(true);

			builder.setPositiveButton("هل تريد لعب  هذا المستوي",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			 dialog.dismiss();
			 // The bar is made visible before the task starts, as in the click handler.
			 progressBar.setVisibility(View.VISIBLE);
			 // Each tap creates a new task; an AsyncTask instance can be executed only once.
			 new BackgroundAsyncTask().execute();
			 
			} });

			builder.setNegativeButton("لا اريد",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss(); 
			} });
			AlertDialog alert = builder.create();
			alert.show();
		}
	 	  
	  
	                    /** Home once the next level is loaded; null when the server could not be read. */
	                    Intent homepage;

	                    /**
	                     * homepage is written in doInBackground and read here. AsyncTask makes
	                     * those background writes visible in onPostExecute, which runs on the UI
	                     * thread.
	                     */
	                    @Override
	                    protected void onPostExecute(Void result){
	                    	// A null value means some step of the load threw. For example, a reply
	                    	// with only two photo IDs makes get(2) throw before homepage is
	                    	// assigned.
	                    	if(homepage==null)
	                    	{
	                    		// Hides the bar that the click handler made visible.
	                    		progressBar.setVisibility(View.GONE);
	                    		// Long toast shown on the UI thread. The activity stays open so
	                    		// the player can tap next again.
	                    		Toast.makeText(getApplicationContext(), "You must connect to internet ,there is no internet connection we prefere WIFI "
	                    				, Toast.LENGTH_LONG).show();
	                    	}
	                    	else
	                    		startActivity(homepage);
	                    } 
 
		                    @Override
		                    protected void onPreExecute() {
		                          // Runs on the UI thread before doInBackground and resets the
		                          // counter.
		                          myProgress = 0;
		                    }
		 
		                    // Advances the progress bar in steps of 100 ms
		                    @Override
		                    protected Void doInBackground(Void... params) 
		                    {
		                          // About 10 seconds of animation, 100 steps of 100 ms, before any
		                          // request is sent.
		                          while (myProgress < 100) 
		                         {
		                                myProgress++;
		                                // Each value reaches onProgressUpdate on the UI thread.
		                                publishProgress(myProgress);
		                               
		                                // Sleeps the worker thread only.
		                                SystemClock.sleep(100);
		                                
		                          } 
		                    	
		                    // The server calls run here, off the UI thread.
		                    try {
	                    	
	                    	
	                    	
		                    // Read on the worker thread. The click handler's setnxtlv call
		                    // happened before execute, and AsyncTask makes writes made before
		                    // execute visible here.
		                    Information globalplayerID = (Information) getApplicationContext();
		                    // Marks the stored next level as current for the player; this helper
		                    // returns 0 on failure instead of throwing.
		                    updatecurrentlevel(globalplayerID.getplayerID(),globalplayerID.getnextlv());
		                    
		                    
							// Any failure here throws into the catch below and skips the remaining
							// steps.
							globalplayerID.setphotos(getlevelphotos());
							
							// The IDs are stored first and then read back from Information on the
							// next line.
							globalplayerID.setphotosID(getlevelphotosID());
							ArrayList photosID=globalplayerID.getphotosID();
							// The first three IDs are parsed from their text; a reply with fewer
							// than three, or with non-numeric text, throws.
							int Photo1=Integer.parseInt(photosID.get(0).toString());
							globalplayerID.setphotosXY1(getXYforPhotos(Photo1));
							
							// Second coordinate list, stored in its own Information slot.
							int Photo2=Integer.parseInt(photosID.get(1).toString());
							globalplayerID.setphotosXY2(getXYforPhotos(Photo2));
							
							int Photo3=Integer.parseInt(photosID.get(2).toString());
							globalplayerID.setphotosXY3(getXYforPhotos(Photo3));
							
							// Assigned last, so a non-null homepage means every list request and
							// ID parse above succeeded.
							homepage = new Intent(CurrentInformationActivity.this,Home.class);
			         	
		                    
		                          
		                    
		                    }
		                    catch (Exception e) {
		                    	// Swallowed so that onPostExecute still runs. A task instance runs
		                    	// only once, so homepage is still null and the toast is shown.
		                    	e.printStackTrace();
		                    }
								// No result is passed on; onPostExecute checks homepage instead.
								return null;
		                         
		                    }
		 
		                    @Override
		                    protected void onProgressUpdate(Integer... values) {
		                          // Receives the values 1 to 100 published by the loop, one at a
		                          // time.
		                          progressBar.setProgress(values[0]);
		 
		                     }
		                 
		
		 }
			 
}
