/*
 * Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE, which no registry here serves:
 * only what the app calls, written for this project. It POSTs a SOAP 1.1 request over java.net
 * and parses the reply with Android's XmlPullParser.
 */
package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String url;

	/** When set, responseDump keeps the text of the last reply. */
	public boolean debug;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = write((SoapObject) envelope.bodyOut,
				((SoapSerializationEnvelope) envelope).dotNet).getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		connection.setFixedLengthStreamingMode(request.length);
		OutputStream out = connection.getOutputStream();
		out.write(request);
		out.close();
		// In this stub, any status other than 200 throws an IOException, so a 500 reply carrying a
		// SOAP fault never reaches the parser. ksoap2 itself parses such a reply and hands back
		// its fault as a SoapFault.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		InputStream in = connection.getInputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			reply.write(buffer, 0, n);
		}
		in.close();
		if (debug) {
			responseDump = reply.toString("UTF-8");
		}
		envelope.bodyIn = parse(reply.toByteArray());
	}

	private static String write(SoapObject method, boolean dotNet) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>")
				.append('<').append(method.getName())
				.append(" xmlns=\"").append(method.getNamespace()).append("\">");
		for (int i = 0; i < method.getPropertyCount(); i++) {
			PropertyInfo property = method.getPropertyInfo(i);
			xml.append('<').append(property.getName()).append(dotNet ? ">" : " xmlns=\"\">")
					.append(String.valueOf(property.getValue()).replace("&", "&amp;").replace("<", "&lt;"))
					.append("</").append(property.getName()).append('>');
		}
		return xml.append("</").append(method.getName()).append("></soap:Body></soap:Envelope>").toString();
	}

	/** The first child of the element inside Body, or null when there is none. */
	private static Object parse(byte[] reply) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new ByteArrayInputStream(reply), "UTF-8");
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
				parser.nextTag();
				return parser.nextTag() == XmlPullParser.START_TAG ? readValue(parser) : null;
			}
		}
		return null;
	}

	private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject list = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				PropertyInfo item = new PropertyInfo();
				item.setName(parser.getName());
				item.setValue(new SoapPrimitive(parser.nextText()));
				list.addProperty(item);
			} else {
				text.append(parser.getText());
			}
		}
		return list.getPropertyCount() > 0 ? list : new SoapPrimitive(text.toString());
	}
}
