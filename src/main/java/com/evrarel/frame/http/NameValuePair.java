/*
 * A form parameter name and value, URL-encoded when sent.
 */
package com.evrarel.frame.http;

public interface NameValuePair {
	
	public String getName();
	
	public String getValue();
}
