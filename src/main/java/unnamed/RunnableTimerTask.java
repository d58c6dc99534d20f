/*
 * Adapts a Runnable into a TimerTask so a java.util.Timer can run it.
 */
package unnamed;

import java.util.TimerTask;

public class RunnableTimerTask extends TimerTask
{
	public final Runnable delegate;

	public RunnableTimerTask(TimerScheduler taskScheduler, Runnable delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void run()
	{
		delegate.run();
	}
}
