// Replacement for the bridge SDK's bundled JSON class: hands on to org.json, and gives a nested
// object back as this type.
package org.json.hue;

public class JSONObject extends org.json.JSONObject {
	public JSONObject() {
	}

	public JSONObject(String source) {
		super(source);
	}

	@Override
	public Object get(String key) {
		Object value = super.get(key);
		return value instanceof org.json.JSONObject && !(value instanceof JSONObject) ? new JSONObject(value.toString()) : value;
	}
}
