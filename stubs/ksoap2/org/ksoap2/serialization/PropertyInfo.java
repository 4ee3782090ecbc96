/*
 * Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo, which no registry here serves:
 * only what the app calls, written for this project. One named parameter or list item.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

	private String name;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** Values go out as their text, which is how the .asmx service reads them; no type is sent. */
	public void setType(Object type) {
	}
}
