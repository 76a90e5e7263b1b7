// Stand-in for SMSSDK's event callback (cn.smssdk.EventHandler); callers override afterEvent.
package cn.smssdk;

public abstract class EventHandler {
	/** Result of an event that completed. */
	public static final int RESULT_COMPLETE = -1;

	public EventHandler() {
	}

	public void afterEvent(int event, int result, Object data) {
	}
}
