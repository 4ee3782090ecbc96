/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, which no registry
 * here serves: only what the app calls, written for this project.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Writes the parameters in the method's namespace, as .asmx services read them. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The first child of the reply's response element: a SoapPrimitive for a text result, a
	 * SoapObject of SoapPrimitives for a list, or null when the reply carries no result.
	 */
	public Object getResponse() {
		return bodyIn;
	}
}
