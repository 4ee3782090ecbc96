/*
 * Shows a progress count of about ten seconds, then asks a SOAP web service who the device's
 * player is and where they left off, stores that in the shared Information application object and
 * opens the matching screen. onCreate starts BackgroundAsyncTask1, whose doInBackground ticks the
 * progress and then chains service calls: the player ID from the device ID, then score, level and
 * page, then the level's maximum points, and, for an unfinished level, its photos, photo IDs and
 * the XY data for three photos. doInBackground only records its outcome in homepage and failed,
 * and onPostExecute reads them on the UI thread to show a toast or start the chosen activity.
 */
package com.talnorio.difference.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ProgressbarActivity extends Activity {
	private ProgressBar progressBar;
	private int progressStatus = 0;
	private TextView textView;
	private Handler handler = new Handler();
	
	
	
	/**
	 * On releases newer than Gingerbread, replaces the current thread's StrictMode policy with one
	 * that permits everything, so StrictMode reports no violations such as network access from
	 * this thread.
	 */
	public void networkerror()
	{
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	    }
	}

	/**
	 * The order matters: setContentView must come before findViewById, and both view fields must
	 * be set before the task starts, because onProgressUpdate writes to them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progressbar);
		networkerror();
		
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		this.textView = (TextView) this.findViewById(R.id.textView1);
		new BackgroundAsyncTask1().execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_progressbar, menu);
		return true;
	}
	
	/**
	 * An inner, non-static class, so it can reach the activity's views, getApplicationContext,
	 * getSystemService and startActivity directly.
	 */
	public class BackgroundAsyncTask1 extends AsyncTask<Void, Integer, Void> {

		/**
		 * Progress counter, reset to 0 in onPreExecute and raised to 100 in doInBackground.
		 */
		int myProgress;

		/** The screen chosen by doInBackground; failed when the server could not be read. */
		Intent homepage;
		boolean failed;

		/**
		 * Runs on the UI thread after doInBackground returns, so the toast and startActivity
		 * happen there. A null homepage with failed unset starts nothing and leaves this screen
		 * showing.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if(failed)
			{
				Toast.makeText(getApplicationContext(), "You must connect to internet ,there is no internet connection we prefere WIFI "
						, Toast.LENGTH_LONG).show();
			}
			else if(homepage!=null)
			{
				startActivity(homepage);
			}
		}

		@Override
		protected void onPreExecute() {
			myProgress = 0;

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Counts from 1 to 100 with a 100 ms sleep per step, about ten seconds in total,
			// before any network call is made.
			while (myProgress < 100) {
				myProgress++;
				publishProgress(myProgress);
				SystemClock.sleep(100);
			}
			// The server calls run here, off the UI thread.
			try {
			
			// The cast needs the app's Application object to be an Information; otherwise
			// ClassCastException reaches the catch below and sets failed.
			Information gv=(Information)getApplicationContext();
			
			// A non-numeric reply throws NumberFormatException and sets failed. A reply of 0,
			// which getplayerIDmedthod also returns when its call fails, sends the user to
			// PlayerInformation.
			int playerID=Integer.parseInt(this.getplayerIDmedthod());
			if(playerID==0)
			{
				homepage= new Intent(ProgressbarActivity.this,PlayerInformation.class);
				
			}
			else
			{
				String score=getcurrentscore(playerID);
				String currentl=getcurrentlevel(playerID);
				// The level reply is read as "level_page", e.g. "3_1" gives level 3 and page 1. A
				// reply with no underscore, including the "0" returned by a failed call, makes
				// splitted[1] throw, and the catch sets failed.
				String [] splitted = currentl.split("_");
				String currentlevel=splitted[0];
				int pageNumber=Integer.parseInt(splitted[1]);
				int sc=Integer.parseInt(score);
				String maxscore=getcurrentLevelmaxpoint(Integer.parseInt(currentlevel));
				int maxsc=Integer.parseInt(maxscore);
				
				// The player ID must be stored before getlevelphotos and getlevelphotosID run,
				// because both read it back from gv instead of taking a parameter.
				gv.SetplayerID(playerID);
				gv.setcurrentscore(Integer.parseInt(score));
				gv.setcurrentlevel(Integer.parseInt(currentlevel));
				
				
				// Example: score 40 of max 40 picks CurrentInformationActivity, and 25 of 40 goes
				// on to load photos. A score above the max matches neither branch, so homepage
				// stays null. If both score calls fail, each returns "0", so 0 == 0 also picks
				// CurrentInformationActivity.
				if(sc==maxsc)
				{
				homepage= new Intent(ProgressbarActivity.this, CurrentInformationActivity.class);
				}
				
				if(sc<maxsc)
				{
				gv.setphotos(this.getlevelphotos());
				gv.setphotosID(this.getlevelphotosID());
				
				ArrayList<Object>photosID=gv.getphotosID();
				
				// Needs at least three photo IDs, each a number in text form; fewer entries or a
				// non-numeric one throws, and failed is set.
				int Photo1=Integer.parseInt(photosID.get(0).toString());
				gv.setphotosXY1(this.getXYforPhotos(Photo1));
				
				int Photo2=Integer.parseInt(photosID.get(1).toString());
				gv.setphotosXY2(this.getXYforPhotos(Photo2));
				
				int Photo3=Integer.parseInt(photosID.get(2).toString());
				gv.setphotosXY3(this.getXYforPhotos(Photo3));
				
				
				
				// A page number other than 0, 1 or 2 leaves homepage null, so onPostExecute starts
				// nothing.
				if(pageNumber==0)
				{
				homepage= new Intent(ProgressbarActivity.this, Home.class);
				
				}
				
				if(pageNumber==1)
				{
					homepage= new Intent(ProgressbarActivity.this, SecondImageActivity.class);
					
				}
				if(pageNumber==2)
				{
					homepage= new Intent(ProgressbarActivity.this, ThirdImageActivity.class);
				}
				}
				
			}
			}
			catch (Exception e) {
				// Any exception, from a parse, a cast, a list index or a RuntimeException thrown
				// by the list fetchers, ends the work here and makes onPostExecute show the
				// connection toast.
				e.printStackTrace();
				failed=true;
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			
			// Runs on the UI thread for each publishProgress; the label shows "n/max", such as
			// "42/100", and at 100 it is replaced by a fixed message.
			progressBar.setProgress(values[0]);
			textView.setText(values[0] + "/" + progressBar.getMax());

			if (values[0] == 100) {
				textView.setText("سيتم تحويلك الان الي المستوي الحالي ");
			}
		}
		
		
		/**
		 * Every service method below posts to this same endpoint and namespace; each numbered
		 * group of constants differs only in its SOAP action and method name.
		 */
		private final String NAMESPACE8= "http://tempuri.org/";   
		private final String URL8= "http://www.game-service.example/difs/Service1.asmx";
		private final String SOAP_ACTION8 = "http://tempuri.org/getcurrentLevelmaxpoint";//You can collect this info in the WSDL file
		private final String METHOD_NAME8 = "getcurrentLevelmaxpoint";
		private String webResponse8="";  

		/**
		 * Sends levelID as an int property and returns the reply's text. Any failure, whether
		 * network, a non-primitive reply or a null response, is printed and turned into "0" rather
		 * than thrown.
		 */
		public String getcurrentLevelmaxpoint(int levelID){
			String webResponse8="";
			
			try{
				SoapObject request = new SoapObject(NAMESPACE8, METHOD_NAME8);
				PropertyInfo unameProp =new PropertyInfo();   
	               unameProp.setName("levelID");//Define the variable name in the web service method
	               unameProp.setValue(levelID);//Define the value for the variable
	               unameProp.setType(int.class);//Define the type of the variable
	               request.addProperty(unameProp);
	     	  	 SoapSerializationEnvelope envelope = 
	     	  	              new SoapSerializationEnvelope(SoapEnvelope.VER11);
	     	  	 // dotNet = true makes ksoap2 encode the request in the form ASP.NET ASMX services
	     	  	 // expect.
	     	  	 envelope.dotNet = true;
	     	  	 envelope.setOutputSoapObject(request);
	     	  	 HttpTransportSE androidHttpTransport = 
	     	  	             new HttpTransportSE(URL8);
	     	  	 androidHttpTransport.call(SOAP_ACTION8, envelope);
	     	  	 // Get the response
	     	  	 SoapPrimitive response=
	     	  	     (SoapPrimitive)envelope.getResponse(); 

	     	  	 // The field keeps the last reply, and the local that is returned is given the
	     	  	 // same value.
	     	  	 this.webResponse8=response.toString();  
			webResponse8=this.webResponse8;
			
	     	}
	     	catch (Exception e) {
	     	      e.printStackTrace();
	     	    	webResponse8="0";
	     	}  

			return webResponse8; 
			
		}
		private final String NAMESPACE7= "http://tempuri.org/";   
		private final String URL7= "http://www.game-service.example/difs/Service1.asmx";
		private final String SOAP_ACTION7 = "http://tempuri.org/getcurrentscore";//You can collect this info in the WSDL file
		private final String METHOD_NAME7 = "getcurrentscore";
		private String webResponse7="";  

		/**
		 * Same call pattern as getcurrentLevelmaxpoint, sending the player ID and returning the
		 * score as text, or "0" on any failure.
		 */
		public String getcurrentscore(int plyID){
			String webResponse7="";
			
			try{
				SoapObject request = new SoapObject(NAMESPACE7, METHOD_NAME7);
				PropertyInfo unameProp =new PropertyInfo();   
	               unameProp.setName("playerID");//Define the variable name in the web service method
	               unameProp.setValue(plyID);//Define the value for the variable
	               unameProp.setType(int.class);//Define the type of the variable
	               request.addProperty(unameProp);
	     	  	 SoapSerializationEnvelope envelope = 
	     	  	              new SoapSerializationEnvelope(SoapEnvelope.VER11);
	     	  	 envelope.dotNet = true;
	     	  	 envelope.setOutputSoapObject(request);
	     	  	 HttpTransportSE androidHttpTransport = 
	     	  	             new HttpTransportSE(URL7);
	     	  	 androidHttpTransport.call(SOAP_ACTION7, envelope);
	     	  	 // Get the response
	     	  	 SoapPrimitive response=
	     	  	     (SoapPrimitive)envelope.getResponse(); 

	     	  	 this.webResponse7=response.toString();  
			webResponse7=this.webResponse7;
	     	}
	     	catch (Exception e) {
	     	      e.printStackTrace();
	     	    	webResponse7="0";
	     	}  

			return webResponse7; 
			
		}
		
		
		private final String NAMESPACE6= "http://tempuri.org/";   
		private final String URL6= "http://www.game-service.example/difs/Service1.asmx";
		private final String SOAP_ACTION6 = "http://tempuri.org/getcurrentLevel";//You can collect this info in the WSDL file
		private final String METHOD_NAME6 = "getcurrentLevel";
		private String webResponse6="";  

		/**
		 * Returns the level reply, which doInBackground splits on "_" into a level and a page
		 * number, or "0" on any failure.
		 */
		public String getcurrentlevel(int playID){
			String webResponse6="";
			
			try{
				SoapObject request = new SoapObject(NAMESPACE6, METHOD_NAME6);
				PropertyInfo unameProp =new PropertyInfo();   
	               unameProp.setName("playerID");//Define the variable name in the web service method
	               unameProp.setValue(playID);//Define the value for the variable
	               unameProp.setType(int.class);//Define the type of the variable
	               request.addProperty(unameProp);
	     	  	 SoapSerializationEnvelope envelope = 
	     	  	              new SoapSerializationEnvelope(SoapEnvelope.VER11);
	     	  	 envelope.dotNet = true;
	     	  	 envelope.setOutputSoapObject(request);
	     	  	 HttpTransportSE androidHttpTransport = 
	     	  	             new HttpTransportSE(URL6);
	     	  	 androidHttpTransport.call(SOAP_ACTION6, envelope);
	     	  	 // Get the response
	     	  	 SoapPrimitive response=
	     	  	     (SoapPrimitive)envelope.getResponse(); 
				
	     	  	 this.webResponse6=response.toString();
			webResponse6=this.webResponse6;
	     	}
	     	catch (Exception e) {
	     	    e.printStackTrace();
	     	   webResponse6="0";
	     	}  

			return webResponse6; 
			
		}
		
		/**
		 * TelephonyManager.getDeviceId needs the phone-state permission and can return null. In
		 * that case the toString() call in getplayerIDmedthod throws, and that method's catch
		 * returns "0".
		 */
		public String getserialnumber()
		{
			
    		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    		String uid = tManager.getDeviceId();
    		return uid;
			
		}
		
		
		private final String NAMESPACE5= "http://tempuri.org/";
		private final String URL5= "http://www.game-service.example/difs/Service1.asmx";
		private final String SOAP_ACTION5 = "http://tempuri.org/getphotosXY";//You can collect this info in the WSDL file
		private final String METHOD_NAME5 = "getphotosXY";
		private String webResponse5="";  
		
		/**
		 * Rebuilt as a new list on each getXYforPhotos call.
		 */
		ArrayList<Object> list2;
		/**
		 * Overwritten by each of the three list fetchers with the property count of the most
		 * recent reply.
		 */
		private int count=0; 
		

		/**
		 * Expects a complex reply and copies its child properties in order, unconverted, as ksoap2
		 * objects. Unlike the string methods, a failure is rethrown so doInBackground sets failed.
		 */
		public ArrayList<Object> getXYforPhotos(int photoID)
		{
		
			try {
		          SoapObject request = new SoapObject(NAMESPACE5, METHOD_NAME5);

		          PropertyInfo unameProp =new PropertyInfo();   
		          unameProp.setName("photoID");//Define the variable name in the web service method
		          unameProp.setValue(photoID);//Define the value for the variable
		          unameProp.setType(int.class);//Define the type of the variable
		          request.addProperty(unameProp);

		          //SOAP Version
		          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		          envelope.setOutputSoapObject(request);
		          envelope.dotNet = true;
		            
		          HttpTransportSE androidHttpTransport = new HttpTransportSE(URL5);
		          androidHttpTransport.debug = true;
		          androidHttpTransport.call(SOAP_ACTION5, envelope);
		         
		          SoapObject response = (SoapObject) envelope.getResponse();
		          
		          count=response.getPropertyCount();

		          
		           // Because a fresh list is built on each call, the three lists passed to
		           // setphotosXY1, setphotosXY2 and setphotosXY3 are separate objects.
		           list2 = new ArrayList<Object>(response.getPropertyCount());

		              for (int i = 0; i < response.getPropertyCount(); i++) {

		            	 
		             Object soapPrimitive = response.getProperty(i);
		             
		             list2.add(soapPrimitive);
		                  
		              if(soapPrimitive instanceof SoapObject)
		              {
		              }
		              }  
      
		      }   
			catch (Exception e) {
		          e.printStackTrace();
		          // A failed list is no list: the caller's load fails instead of keeping null or the last one.
		          throw new RuntimeException(e);
			}
		
			return list2;
		
		}
		
		
		
		private final String NAMESPACE= "http://tempuri.org/";
		private final String URL= "http://www.game-service.example/difs/Service1.asmx";
		private final String SOAP_ACTION = "http://tempuri.org/getlevelphotos";//You can collect this info in the WSDL file
		private final String METHOD_NAME = "getlevelphotos";
		private String webResponse="";  
		
		
		ArrayList<Object> list;
		
		/**
		 * Reads the player ID from gv, so it gives the current player's photos only after
		 * doInBackground has called SetplayerID. The reply's children are returned in order,
		 * unconverted.
		 */
		public ArrayList<Object> getlevelphotos()
		{
			
			try {
				Information gv=(Information)getApplicationContext();
				
				int pl=gv.getplayerID();
							
		          SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		          PropertyInfo unameProp =new PropertyInfo();   
		          unameProp.setName("playerID");//Define the variable name in the web service method
		          unameProp.setValue(pl);//Define the value for the variable
		          unameProp.setType(int.class);//Define the type of the variable
		          request.addProperty(unameProp);

		          //SOAP Version
		          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		          envelope.setOutputSoapObject(request);
		          envelope.dotNet = true;
		            //Web method call
		          HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		          androidHttpTransport.debug = true;
		          androidHttpTransport.call(SOAP_ACTION, envelope);
		         
		          
		          SoapObject response = (SoapObject) envelope.getResponse();
		        
		          count=response.getPropertyCount();

		          
		           list = new ArrayList<Object>(response.getPropertyCount());

		              for (int i = 0; i < response.getPropertyCount(); i++) {

		            	 
		             Object soapPrimitive = response.getProperty(i);
		             
		             list.add(soapPrimitive);
		                  
		              if(soapPrimitive instanceof SoapObject)
		              {
		              }
		              }  
      
		      }   
			catch (Exception e) {
		          e.printStackTrace();
		          // A failed list is no list: the caller's load fails instead of keeping null or the last one.
		          throw new RuntimeException(e);
			}
		
			return list;
		
		}
		
		
		private final String NAMESPACE1= "http://tempuri.org/";
		private final String URL1= "http://www.game-service.example/difs/Service1.asmx";
		private final String SOAP_ACTION1 = "http://tempuri.org/getphotosID";//You can collect this info in the WSDL file
		private final String METHOD_NAME1 = "getphotosID";
		private String webResponse1="";  
		
		ArrayList<Object> list1;
		
		/**
		 * Same flow as getlevelphotos but calls getphotosID. doInBackground parses the first three
		 * entries of the result as the photo IDs for getXYforPhotos.
		 */
		public ArrayList<Object> getlevelphotosID()
		{
		
			try {
				Information gv=(Information)getApplicationContext();
				
				int pl=gv.getplayerID();
							
		          SoapObject request = new SoapObject(NAMESPACE1, METHOD_NAME1);

		          PropertyInfo unameProp =new PropertyInfo();   
		          unameProp.setName("playerID");//Define the variable name in the web service method
		          unameProp.setValue(pl);//Define the value for the variable
		          unameProp.setType(int.class);//Define the type of the variable
		          request.addProperty(unameProp);

		          //SOAP Version
		          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		          envelope.setOutputSoapObject(request);
		          envelope.dotNet = true;
		            //Web method call
		          HttpTransportSE androidHttpTransport = new HttpTransportSE(URL1);
		          androidHttpTransport.debug = true;
		          androidHttpTransport.call(SOAP_ACTION1, envelope);
		         

		          SoapObject response = (SoapObject) envelope.getResponse();
		          
		          
		          count=response.getPropertyCount();

		          
		           list1 = new ArrayList<Object>(response.getPropertyCount());

		              for (int i = 0; i < response.getPropertyCount(); i++) {

		            	 
		             Object soapPrimitive = response.getProperty(i);
		             
		             list1.add(soapPrimitive);
		                  
		              if(soapPrimitive instanceof SoapObject)
		              {
		              }
		              }  
      
		      }   
			catch (Exception e) {
		          e.printStackTrace();
		          // A failed list is no list: the caller's load fails instead of keeping null or the last one.
		          throw new RuntimeException(e);
			}
		
			return list1;
		
		}
		
		
		
		private final String NAMESPACE2= "http://tempuri.org/";   
		private final String URL2= "http://www.game-service.example/difs/Service1.asmx";
		private final String SOAP_ACTION2 = "http://tempuri.org/getplayerID";//You can collect this info in the WSDL file
		private final String METHOD_NAME2 = "getplayerID";
		private String webResponse2="";  

		/**
		 * Looks up the player by sending the device ID as the string property "sn". It returns the
		 * ID as text, or "0" on any failure, and doInBackground treats "0" the same as an unknown
		 * player.
		 */
		private  String getplayerIDmedthod(){
			String webResponse2="";
			
			try{
				SoapObject request = new SoapObject(NAMESPACE2, METHOD_NAME2);
				PropertyInfo unameProp =new PropertyInfo();   
	               unameProp.setName("sn");//Define the variable name in the web service method
	               unameProp.setValue(getserialnumber().toString());//Define the value for the variable
	               unameProp.setType(String.class);//Define the type of the variable
	               request.addProperty(unameProp);
	     	  	 SoapSerializationEnvelope envelope = 
	     	  	              new SoapSerializationEnvelope(SoapEnvelope.VER11);
	     	  	 envelope.dotNet = true;
	     	  	 envelope.setOutputSoapObject(request);
	     	  	 HttpTransportSE androidHttpTransport = 
	     	  	             new HttpTransportSE(URL2);
	     	  	 androidHttpTransport.call(SOAP_ACTION2, envelope);
	     	  	 // Get the response
	     	  	 SoapPrimitive response=
	     	  	     (SoapPrimitive)envelope.getResponse(); 

	     	  	 this.webResponse2=response.toString();
			     webResponse2=this.webResponse2;
			     
			     	}
	     	catch (Exception e) {
	     	      e.printStackTrace();
	     	    	webResponse2="0";
	     	}  

			return webResponse2; 
		
		}
		
		
	}

}
