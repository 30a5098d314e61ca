/*
 * Runs the settable task if one is set and always returns null, discarding the task's result.
 */
package app.convert;

import java.util.concurrent.Callable;

public final class WrappedCallable implements Callable
{
	public int startIndex, endIndex;
	public Callable task;

	public WrappedCallable()
	{
	}

	@Override
	public Object call() throws Exception
	{
		Callable task = this.task;
		if (task != null)
		{
			task.call();
		}
		return null;
	}
}
