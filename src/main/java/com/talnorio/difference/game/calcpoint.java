/*
 * Scores taps in a spot-the-difference game and keeps each player's score on a remote SOAP
 * service. calpointuser checks a tap against a reference point, scaling that point when the
 * current image size differs from the size the point was defined for. A hit adds a Ball view to
 * the given layout, increments rightpresscount and posts the photo through sendscore, which runs
 * updatescore off the UI thread. getcurrentscore reads the stored score by player ID, and
 * showscore displays a number in a dialog. Both SOAP methods block on the network, so they belong
 * on a background thread.
 */
package com.talnorio.difference.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class calcpoint {

	/**
	 * Running count of hits across every call on this instance; calpointuser returns it, so the
	 * value is cumulative, not per tap.
	 */
	public int rightpresscount;
	private final String NAMESPACE="http://tempuri.org/";
	private final String URL="http://www.service.example/difs/Service1.asmx";
	private final String SOAP_ACTION="http://tempuri.org/getcurrentscore";
	private final String METHOD_NAME="getcurrentscore";	
	/**
	 * Holds the last parsed score; a failed call returns 0 without changing it.
	 */
	private int webResponse=0;
	public int getcurrentscore(Context cn)
	{
		try
		{

			// The context is cast directly, so it must be the Information application object
			// itself; passing an Activity throws ClassCastException, which the catch below turns
			// into 0.
			Information appState=(Information)cn;
			SoapObject request=new SoapObject(NAMESPACE, METHOD_NAME);

			PropertyInfo info=new PropertyInfo();
			info.setName("playerID");
			info.setValue(appState.getplayerID());
			info.setType(int.class);
			request.addProperty(info);

			SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet makes ksoap2 encode the request the way an ASP.NET ASMX service expects.
			envelope.dotNet=true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport=new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			final SoapPrimitive response=(SoapPrimitive)envelope.getResponse();
			// The service answers with a single primitive; a non-numeric reply throws
			// NumberFormatException and also ends in the 0 return.
			webResponse=Integer.parseInt(response.toString());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// 0 can also be a real score, so callers cannot tell a failure from a zero result.
			return 0;
		}
		return webResponse;

	}



	private final String NAMESPACE1="http://tempuri.org/";
	private final String URL1="http://www.service.example/difs/Service1.asmx";
	private final String SOAP_ACTION1="http://tempuri.org/updatescore";
	private final String METHOD_NAME1="updatescore";
	private int webResponse1=0;
	public int updatescore(Context cn,int photoID)
	{
		try
		{

			// Unlike getcurrentscore, this goes through getApplicationContext, so any context of
			// the app can be passed.
			Information appState=(Information)cn.getApplicationContext();
			SoapObject request=new SoapObject(NAMESPACE1, METHOD_NAME1);
			PropertyInfo info=new PropertyInfo();
			info.setName("playerID");
			info.setValue(appState.getplayerID());
			info.setType(int.class);
			request.addProperty(info);
			PropertyInfo info1=new PropertyInfo();
			info1.setName("photoID");
			info1.setValue(photoID);
			info1.setType(int.class);
		
			request.addProperty(info1);
			SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.dotNet=true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport=new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION1, envelope);

			final SoapPrimitive response=(SoapPrimitive)envelope.getResponse();
			// The reply is parsed as an int and returned; any failure on the way returns 0
			// instead.
			webResponse1=Integer.parseInt(response.toString());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
		return webResponse1;
	}
	// calpointuser runs on the UI thread, so the score goes to the server from a background task.
	private void sendscore(final Context cn,final int photoID)
	{
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// The result is discarded, and errors are only printed, so a failed post is not
				// retried or reported to the player.
				updatescore(cn,photoID);
				return null;
			}
		}.execute();
	}
	public void showscore(Context cn,int score)
	{
		AlertDialog.Builder info=new AlertDialog.Builder(cn,android.R.style.Theme_Translucent);
		
		// Both buttons and a back press only dismiss the dialog; nothing else happens.
		info.setCancelable(true);
		info.setTitle("نقاطك");
		info.setMessage("عدد النقاط الان اصبح "+score);
		info.setInverseBackgroundForced(true);
		info.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		info.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		AlertDialog info1=info.create();
		info1.show();
	}
	/**
	 * Each width relation (less, equal, greater) pairs with each height relation, giving nine
	 * mutually exclusive branches, so exactly one runs per call. An axis whose size changed is
	 * scaled by current over reference size; an unchanged axis compares the raw tap with the raw
	 * static coordinate. A hit needs both axes within 50 pixels, borders included.
	 */
	public int calpointuser(int photocurrent,Context con,int diw,int dih,int widthchange,int heightchange,int staticwidth,int staticheight,int userx,int staticx,int usery,int staticy,FrameLayout main)
	{


		// 50-pixel tolerance around the static point and the touched point
		int circlstaticXplus=staticx+50;
		int circlestaticXminus=staticx-50;

		int circlestaticYplus=staticy+50;
		int circlestaticYminus=staticy-50;

		int circleplususerx=userx+50;
		int circleminususerx=userx-50;
		int circleplususery=usery+50;
		int circleminususery=usery-50;


		// Sizes match, so nothing is scaled: the tap must lie in the square staticx±50 by
		// staticy±50. This branch shows no toast on a miss.
		if( ((widthchange==staticwidth)&&(heightchange==staticheight))&&(userx<=circlstaticXplus)&&(userx>=circlestaticXminus)&&(usery<=circlestaticYplus)&&(usery>=circlestaticYminus) )
		{
			Ball ball=new Ball(con,userx,usery,25);
			
			main.addView(ball);
			// The Ball is added first and sendscore returns at once, so the mark appears before
			// the server hears about the hit.
			sendscore(con,photocurrent);
			rightpresscount++;
			

		}
		if(((widthchange>staticwidth)&&(heightchange==staticheight)))
		{//width of device is greater and height is same

			// Example: staticx 300, staticwidth 600, widthchange 720 gives rightx 360; a tap at
			// userx 340 gives the window 290 to 390, so it counts if usery is within staticy±50.
			// Casting to double first avoids integer division, which would make 300/600 zero.
			int rightx=(int)((( (double)staticx/staticwidth)*widthchange));

			if(rightx<=circleplususerx&&rightx>=circleminususerx&&(usery<=circlestaticYplus)&&(usery>=circlestaticYminus))
			{
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
			
			}

			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();
		}
		if(widthchange==staticwidth&&heightchange>staticheight)
		{

			// Only the height changed, so y is scaled the same way while x is checked against the
			// unscaled staticx±50.
			int righty=(int)(( (double)staticy/staticheight)*heightchange);
			if(righty<=circleplususery&&righty>=circleminususery&&(userx<=circlstaticXplus)&&(userx>=circlestaticXminus))
			{
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
				
			}
			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();

		}
		if(widthchange<staticwidth&&heightchange==staticheight)
		{
						
			// Same scaling as the wider case; with a narrower image the factor is below one,
			// pulling rightx toward the left edge.
			int rightx=(int)(( (double)staticx/staticwidth)*widthchange);

			if(rightx<=circleplususerx&&rightx>=circleminususerx&&(usery<=circlestaticYplus)&&(usery>=circlestaticYminus))
			{	
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
				
			}

			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();
		}
		if(widthchange==staticwidth&&heightchange<staticheight)
		{

			int righty=(int)(( (double)staticy/staticheight)*heightchange);
			if(righty<=circleplususery&&righty>=circleminususery&&(userx<=circlstaticXplus)&&(userx>=circlestaticXminus))
			{
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
				
			}
			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();

		}

		// Both axes changed, so both reference coordinates are scaled and each must be within 50
		// pixels of the tap.
		if((widthchange<staticwidth)&&(heightchange<staticheight))
		{
			int rightx=(int)(( (double)staticx/staticwidth)*widthchange);
			int righty=(int)(( (double)staticy/staticheight)*heightchange);
			if(righty<=circleplususery&&righty>=circleminususery&&(rightx<=circleplususerx)&&(rightx>=circleminususerx))
			{
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
			
			}
			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();
		}
		// The scaling does not depend on direction, so this and the two branches below repeat the
		// same check for the other mixed and larger cases.
		if((widthchange<staticwidth)&&(heightchange>staticheight))
		{
			int rightx=(int)(( (double)staticx/staticwidth)*widthchange);
			int righty=(int)(( (double)staticy/staticheight)*heightchange);
			if(righty<=circleplususery&&righty>=circleminususery&&(rightx<=circleplususerx)&&(rightx>=circleminususerx))
			{
			
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
				
			}
			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();

		}
		if((widthchange>staticwidth)&&(heightchange<staticheight))
		{
			int rightx=(int)(( (double)staticx/staticwidth)*widthchange);
			int righty=(int)(( (double)staticy/staticheight)*heightchange);
			if(righty<=circleplususery&&righty>=circleminususery&&(rightx<=circleplususerx)&&(rightx>=circleminususerx))
			{
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
				
			

			}
			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();
		}
		if((widthchange>staticwidth)&&(heightchange>staticheight))
		{
			int rightx=(int)(( (double)staticx/staticwidth)*widthchange);
			int righty=(int)(( (double)staticy/staticheight)*heightchange);
			if(righty<=circleplususery&&righty>=circleminususery&&( rightx<=circleplususerx)&&(rightx>=circleminususerx))
			{
				Ball ball=new Ball(con,userx,usery,25);
				main.addView(ball);
				sendscore(con,photocurrent);
				rightpresscount++;
				
			}
			else
				Toast.makeText(con, "ليس هذا مكان الخطأ حاول مرة اخري", Toast.LENGTH_SHORT).show();
		}
		// Returns the running total, which grows by one per hit and is never reset in this class.
		return rightpresscount;

	}


}
