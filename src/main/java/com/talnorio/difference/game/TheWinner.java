package com.talnorio.difference.game;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Shows the name returned by the getwinner SOAP call and offers a button back to HomeScreen.
 */
public class TheWinner extends Activity {

	private final String NAMESPACE = "http://tempuri.org/";// namespace uri of the web service
	// URL define location public web service
	private final String URL = "http://www.game-service.example/difs/Service1.asmx";
	// SOAP_ACTION define name method from public web service
	private final String SOAP_ACTION = "http://tempuri.org/getwinner";
	//define method name of public web service
	private final String METHOD_NAME = "getwinner";
	private String webResponse="";
	
	/**
	 * The request carries no parameters. Any failure returns a fixed message meaning "no winner
	 * yet", so the field is never left empty on error.
	 */
	public String getwinner(){		
		try{
			SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
         
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		    
		    envelope.dotNet=true;
		    envelope.setOutputSoapObject(request);
		    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		    androidHttpTransport.call(SOAP_ACTION, envelope);
	    	SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
	    	webResponse = response.toString() ;
		}catch (Exception e){
			 e.printStackTrace();
			 return "لا يوجد فائز بعد";
		}
		return webResponse;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_the_winner);
		final EditText txtw=(EditText) findViewById(R.id.txtwinner);
		// The SOAP call runs off the UI thread; the name is shown when the reply or the failure comes.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return getwinner();
			}

			@Override
			protected void onPostExecute(String winner) {
				txtw.setText(winner);
			}
		}.execute();
		Button back=(Button) findViewById(R.id.btnback);
		back.setOnClickListener(new View.OnClickListener() 
		{
	      public void onClick(View arg0) {
	    	    // Goes back to the HomeScreen below instead of stacking a new one.
	    	    Intent homepage=new Intent(TheWinner.this,HomeScreen.class);
	    	    homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(homepage);
	      }
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_the_winner, menu);
		return true;
	}

	
	
}
