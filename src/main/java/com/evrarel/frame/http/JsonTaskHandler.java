/*
 * Supplies a request to JsonTask and receives its response text afterwards.
 */
package com.evrarel.frame.http;

public interface JsonTaskHandler {
	public JsonRequestBean task_request();
	public void task_response(String result);
}
