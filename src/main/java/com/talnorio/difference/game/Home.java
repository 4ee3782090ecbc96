/*
 * Shows the player's score and a game image, and checks taps on that image against stored points.
 * onCreate starts BackgroundAsyncTask for the score, then calls checkfileexicte, which shows the
 * first photo from Information from external storage or has DownloadImageIN fetch it behind a
 * progress dialog. The fields filename and imagePath are set in checkfileexicte before the
 * download starts and are read by that task. Each touch-down passes every stored point to
 * calpointuser and opens SecondImageActivity when the returned count equals the number of points.
 */
package com.talnorio.difference.game;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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

public class Home extends Activity implements View.OnTouchListener {
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = "http://www.scores.example/difs/Service1.asmx";
	private final String SOAP_ACTION = "http://tempuri.org/getcurrentscore";
	private final String METHOD_NAME = "getcurrentscore";
	private static final String TAG = "Touch";
	private int webResponse = 0;
	private ProgressDialog pDialog;
	/**
	 * Dialog id passed to showDialog and dismissDialog; onCreateDialog builds the progress dialog
	 * only for this value.
	 */
	public static final int progress_bar_type = 0;
	
	/**
	 * Set by checkfileexicte: example is the photo URL, filename the text after its last slash
	 * (for ".../pics/a1.jpg" that is "a1.jpg"), and imagePath that name under external storage.
	 */
	private String example="";
	  private String filename="";
	  private String imagePath="";
	/**
	 * Sends a SOAP 1.1 request with the player id as the int property playerID to URL and parses
	 * the reply as an int. Any exception, such as a network error, a non-primitive reply or
	 * non-numeric text, is printed and 0 is returned, so 0 also means failure. Because it does
	 * network I/O, it is called from doInBackground.
	 */
	public int getcurrentscore() {
		try {

			Information globalplayerID = ((Information) this
					.getApplicationContext());

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo param1 = new PropertyInfo();
			param1.setName("playerID");
			param1.setValue(globalplayerID.getplayerID());
			param1.setType(int.class);
			request.addProperty(param1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			webResponse = Integer.parseInt(response.toString());

			return webResponse;

		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type: // we set this to 0
			// Max 100 matches the percentages published by DownloadImageIN, and the dialog cannot
			// be cancelled, so it stays up until onPostExecute dismisses it.
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("يتم تحميل صورة المسابقة انتظر قليلا......");
			pDialog.setIndeterminate(false);
			pDialog.setIcon(R.drawable.save);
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
	 * The score request runs in the background step; onPostExecute shows it.
	 */
	public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * Written in doInBackground on a worker thread and read in onPostExecute on the UI thread,
		 * which AsyncTask runs after the first has finished.
		 */
		int playerscore;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			playerscore = getcurrentscore();
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(Void result) {
			TextView txtp = (TextView) findViewById(R.id.txtpointcurrent);
			txtp.setText(" عدد نقاطك هيا  " + String.valueOf(playerscore));
		}

	}

	/**
	 * Downloads the URL given to execute into external storage under filename, reporting whole
	 * percentages to pDialog, then shows the saved file in view. onPostExecute runs after a failed
	 * download as well.
	 */
	public class DownloadImageIN extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				// getContentLength returns -1 when the server sends no length, which the check in
				// the loop relies on.
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();

				// input stream to read file - with 8k buffer
				input = new BufferedInputStream(url.openStream(),
						8192);

				// Output stream to write file in SDCard
				output = new FileOutputStream(Environment
						.getExternalStorageDirectory().toString()
						+ "/"
						+ filename);

				// Copies in chunks of up to 1024 bytes; read may fill fewer and returns -1 at end
				// of stream, so only count bytes are written each time.
				byte data[] = new byte[1024];

				// A long, so total * 100 cannot overflow for large files; for example 512000 of
				// 1024000 bytes publishes "50".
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
				Log.e("Error: ", String.valueOf(e.getMessage()));
				// A download that stopped part way leaves no file, so the next visit fetches it again.
				try {
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (Exception closing) {
				}
				// imagePath names the same file the output stream wrote, since checkfileexicte
				// builds both from filename before starting this task.
				new File(imagePath).delete();
			}

			return null;
		}

		// Shows the download percentage in the progress dialog.
		protected void onProgressUpdate(String... progress) {
			
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			dismissDialog(progress_bar_type);

			  String imagePath = Environment.getExternalStorageDirectory().toString() + "/" +filename;
		      view.setImageDrawable(Drawable.createFromPath(imagePath));
		}
	}
	 calcpoint cl = new calcpoint();
		 ImageView view;
		 int dwidth,dheight;
	 /**
	  * Needs view set and a non-empty photos list in Information; an empty list throws
	  * IndexOutOfBoundsException, which is not caught here. A file of the same name already in
	  * storage is shown at once, with no download.
	  */
	 public void checkfileexicte(){
		 Information appState = ((Information) this.getApplicationContext());
			ArrayList<Object>arr1 = appState.getphotos();
		   String imageurl = arr1.get(0).toString();
		     example = imageurl;
		  filename = example.substring(example.lastIndexOf("/")+1);
		
		   imagePath = Environment.getExternalStorageDirectory().toString() + "/" +filename;
		   File f=new File(imagePath);
		   if(f.exists()){
			   
			   view.setImageDrawable(Drawable.createFromPath(imagePath));
		   }
		   else{
				new DownloadImageIN().execute(imageurl);
		   }
	 }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		new BackgroundAsyncTask().execute();
		 view = (ImageView) findViewById(R.id.imageView1);

		 // Must come after view is assigned, since checkfileexicte may set the image straight
		 // away.
		 checkfileexicte();
		 view.setOnTouchListener(this);
	}

    /**
     * Used when a tap comes after all points are found; the call needs the VIBRATE permission.
     */
    public void vaibrate(){
    	// Get instance of Vibrator from current Context 
    	Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE); 
    	v.vibrate(500); 
    	}
    /**
     * Picks the default alarm sound, falling back to the notification sound and then the ringtone
     * when a default is missing.
     */
    public void ring(){
    	// notification  
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
				    if (notification == null) {
				        // alert is null, using backup
				        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); 
				        if(notification == null) {
				            // alert backup is null, using 2nd backup
				            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);               
				        }
				    } 

		    final Ringtone r = RingtoneManager.getRingtone(
		        getApplicationContext(), notification);
		    r.play();
    }

	/**
	 * Acts only on ACTION_DOWN. Each photosXY1 entry is x_y text, so "120_45" gives ux 120 and uy
	 * 45. Each point goes to calpointuser along with the tap point, the image's on-screen size and
	 * the fixed 600 by 400 size. A malformed entry or other exception becomes a toast, and
	 * returning false leaves the event unconsumed.
	 */
	public boolean onTouch(View v, MotionEvent motionEvent) {
		int right = 0;
		try {

			int action = motionEvent.getAction();
			int userx = (int) motionEvent.getX();
			int usery = (int) motionEvent.getY();
			ImageView imageView = (ImageView) findViewById(R.id.imageView1);
			FrameLayout main = (FrameLayout) findViewById(R.id.mainview);

			int widthchange = imageView.getWidth();
			int heightchange = imageView.getHeight();
			int[][] XcYc;
			XcYc = new int[6][6];
			XcYc[0][0] = 558;
			XcYc[1][1] = 310;

			XcYc[2][2] = 457;
			XcYc[3][3] = 228;
			XcYc[4][4] = 544;
			XcYc[5][5] = 137;
			int staticwidth = 600;

			int staticheight = 400;

			Information appState = ((Information) this.getApplicationContext());
			ArrayList<Object> arrxy = appState.getphotosXY1();
			int presscount = arrxy.size();		
			int ux,uy;
			if (action == MotionEvent.ACTION_DOWN) {
				// cl counts the points found so far, so once all are found a tap only warns.
				if (cl.rightpresscount < presscount) {

					for (int i = 0; i < arrxy.size(); i++) {
						String XY = arrxy.get(i).toString();
						String[] splitted = XY.split("_");
						ux = Integer.parseInt(splitted[0]);
						 uy = Integer.parseInt(splitted[1]);
						right = cl.calpointuser(1,this,dwidth,dheight,widthchange,heightchange,staticwidth,staticheight,userx,ux,usery,uy,main);
					}
					if (presscount == right) {
						Intent homepage = new Intent(
								Home.this, SecondImageActivity.class);
						startActivity(homepage);
					}

					right++;
				} else {
					Toast.makeText(getApplicationContext(),
							"لا يمكنك تحديد اخطاء اخري", Toast.LENGTH_SHORT)
							.show();
					vaibrate();
				}

			}

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}

		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;
	}

}
