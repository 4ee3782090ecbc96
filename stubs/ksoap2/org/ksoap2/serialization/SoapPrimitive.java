/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive, which no registry here serves:
 * only what the app calls, written for this project. A text value of a reply.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
