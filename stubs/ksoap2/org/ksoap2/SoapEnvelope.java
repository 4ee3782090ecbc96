/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope, which no registry here serves: only what the
 * app calls, written for this project.
 */
package org.ksoap2;

public class SoapEnvelope {

	/** SOAP 1.1, the only version the app asks for and the one this stand-in writes. */
	public static final int VER11 = 110;

	/** The request's method element, a SoapObject. */
	public Object bodyOut;

	/** The reply's result, set by the transport. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}
}
