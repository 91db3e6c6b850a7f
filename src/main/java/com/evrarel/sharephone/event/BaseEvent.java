/*
 * Empty common base type extended by every event class here.
 */
package com.evrarel.sharephone.event;

public class BaseEvent {
}
