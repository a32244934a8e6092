/*
 * Callback through which DataCenter reports game events: an EventCodes value plus an optional
 * payload.
 */
package cn.torlefen.datacenter;

public interface EventListener {
	
	/**
	 * Dispatch the event
	 * 
	 * @param event
	 * @param data
	 */
	public void dispatchEvent(int event, Object data);
}
