package com.talnorio.difference.game;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Third round. It shows the image at index 2 of the photo list and checks taps against
 * getphotosXY3. When the result from calpointuser equals the number of points it opens
 * ProgressbarActivity.
 */
public class ThirdImageActivity extends Activity  implements View.OnTouchListener{
	private final String NAMESPACE = "http://tempuri.org/";// namespace uri of the web service
	// URL define location public web service
	private final String URL = "http://www.game-service.example/difs/Service1.asmx";
	// SOAP_ACTION define name method from public web service
	private final String SOAP_ACTION = "http://tempuri.org/getcurrentscore";
	//define method name of public web service
	private final String METHOD_NAME = "getcurrentscore";
	private int webResponse=0;

	private static final String TAG = "Touch";
	public static final int progress_bar_type = 0;
	private ProgressDialog pDialog;
	int dwidth,dheight;
	ImageView view;
	private String example="";
	private String filename="";
	private String imagePath="";
	calcpoint cl=new calcpoint();
	
	
	
	/**
	 * Score of the current player ID from the SOAP service. It returns 0 on any failure or on a
	 * reply that is not an integer.
	 */
	public int getcurrentscore(){		
		try{
			Information globalplayerID = (Information)getApplicationContext();

			SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
			PropertyInfo fromProp = new PropertyInfo();
			fromProp.setName("playerID");// set input parameter
			fromProp.setValue(globalplayerID.getplayerID());//set value of parameter
			fromProp.setType(int.class);
			request.addProperty(fromProp);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			// Writes parameters in the namespace form that .asmx services read.
			envelope.dotNet=true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
			webResponse = Integer.parseInt(response.toString()) ;

		}catch (Exception e){
			e.printStackTrace();
			return 0;
		}

		return webResponse;
	}





	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading file. Please wait...");
			pDialog.setIcon(R.drawable.save);
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(false);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}


	/**
	 * The file name is the URL text after the last "/", stored at the external storage root. This
	 * throws if the photo list has fewer than 3 entries.
	 */
	public void checkfileexicte(){
		Information appState = ((Information)getApplicationContext());  
		ArrayList<Object> arr1 =appState.getphotos();
		String imageurl=arr1.get(2).toString();
		example= imageurl;
		filename=example.substring(example.lastIndexOf("/")+1);
		imagePath=Environment.getExternalStorageDirectory().toString()+"/"+filename;
		File f=new File(imagePath);
		if (f.exists()){	 
			view.setImageDrawable(Drawable.createFromPath(imagePath));
		}else{
			new DownloadImageIN().execute(imageurl);
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_third_image);
		view=(ImageView) findViewById(R.id.imageView3);
		// The score request runs in this task's background step; the label is set when it returns.
		new BackgroundAsyncTask().execute();
		// view was looked up above, before this call sets its drawable.
		checkfileexicte();
		view.setOnTouchListener(this);//call method onTouch in ckalss

	}

	public void vaibrate(){
		Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(500);
	}
	public void ring(){
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		if (notification == null){
			notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			if (notification == null) {
				notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			}
		}
		Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
		r.play();
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// cl counts the points found so far, so once all are found the else branch warns.
		int count=0;
		int right=0;
		try{
			final int action = event.getAction();

			final int userx=(int)event.getX();
			final int usery=(int)event.getY();
			
			
			ImageView imageView= (ImageView) findViewById(R.id.imageView3);
    		FrameLayout main=(FrameLayout) findViewById(R.id.Thirdview);
			int widthchange=imageView.getWidth();
			int heightchange=imageView.getHeight();

			int countarray=6;
			int XcYc[][]=new int[countarray][countarray];
			XcYc[0][0]=558;
			XcYc[1][1]=310;

			XcYc[2][2]=457;
			XcYc[3][3]=228;

			XcYc[4][4]=544;
			XcYc[5][5]=137;




			int staticwidth=600;
			int staticheight=400;

			Information appState = ((Information)getApplicationContext());  

			ArrayList<Object> arrxy =appState.getphotosXY3();
			int presscount=arrxy.size();
    		if(action==MotionEvent.ACTION_DOWN){
	    		
	    		if (cl.rightpresscount<presscount){
					for(int i=0;i<arrxy.size();i++){

		    			// Entries look like "x_y": "300_80" gives ux 300 and uy 80. A bad entry
		    			// throws and is shown as a toast.
		    			String XY=arrxy.get(i).toString();
		    			String[] splitted=XY.split("_");
		    			int ux=Integer.parseInt(splitted[0]);
		    			int uy=Integer.parseInt(splitted[1]);
						
						// The first argument is 0 here, while the second round passes 2. right
						// keeps only the value for the last point.
						right=cl.calpointuser(0,ThirdImageActivity.this, dwidth, dheight, widthchange, heightchange, staticwidth, staticheight, userx, ux, usery, uy, main);

		    			
		    		
					}
					// Moves on only when that last value equals the number of points.
					if(presscount==right){
						Intent homepage=new Intent(ThirdImageActivity.this,ProgressbarActivity.class);
						startActivity(homepage);
					}
	    		}
				else{
					vaibrate();	    					    				
					Toast.makeText(getApplicationContext(), "you cannot make more than one differnce", Toast.LENGTH_SHORT).show();
	    		}
			}

			// Returning false leaves the event to the view's own handling.
			return false;
		}	
		catch (Exception e) {
			Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return false;

	}












	/** Async task to download file **/
	public class DownloadImageIN extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog *
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		/*** Downloading file in background thread
		 */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				int lenghtOfFile = conection.getContentLength();

				// download the file
				input = new BufferedInputStream(
						url.openStream(), 8192);

				// Output stream
				output = new FileOutputStream(

						Environment.getExternalStorageDirectory().toString()+"/"+filename);

				byte data[] = new byte[1024];

				// long keeps total * 100 from overflowing above 21,474,836 bytes. 1024 of 4096
				// bytes publishes 25.
				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					// After this onProgressUpdate will be called
					// With no length from the server there is no percentage to show.
					if (lenghtOfFile > 0)
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {
				// Errors are logged and the partial file removed; onPostExecute loads whatever is at the path.
				Log.e("Error: ", String.valueOf(e.getMessage()));
				// A download that stopped part way leaves no file, so the next visit fetches it again.
				try {
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (Exception closing) {
				}
				new File(imagePath).delete();
			}

			return null;
		}

		/**
		 * Updating progress bar
		 */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			dismissDialog(progress_bar_type);

			// Displaying downloaded image into image view
			// Reading image path from sdcard
			String imagePath =Environment.getExternalStorageDirectory().toString() + "/" + filename;
			// setting downloaded into image view
			view.setImageDrawable(Drawable.createFromPath(imagePath));



		}

	}



	/**
	 * The score fetch runs in doInBackground, off the UI thread; onPostExecute shows it.
	 */
	public class BackgroundAsyncTask extends AsyncTask<Void,Integer,Void>{
		int playerscore;
		protected void onPreExecute()
		{

		}
		protected Void doInBackground(Void...arg0){
			playerscore=getcurrentscore();
			return null;
		}
		protected void onProgressUpdate(Integer...a){

		}
		protected void onPostExecute(Void result)
		{
			TextView txtp = (TextView)findViewById(R.id.txtpointcurrent);
			txtp.setText(" عدد نقاطك هيا  "+String.valueOf(playerscore));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.third_image, menu);
		return true;
	}
}
