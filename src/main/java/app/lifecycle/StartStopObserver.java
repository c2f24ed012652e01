/*
 * Keeps a Host's started flag in step with its lifecycle: ON_START sets it true, ON_STOP sets it
 * false, and every other event leaves it unchanged. The target is passed through
 * Checks.checkNotNull before any change.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.Checks;

public final class StartStopObserver implements LifecycleEventObserver{
	public final Host target;
	public StartStopObserver(Host target){
		this.target=target;
	}
	@Override public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
	    final Host target = this.target;
        final Host checkedArgument;
		Checks.checkNotNull(checkedArgument=target,"");
		if(event==Lifecycle.Event.ON_START)
		    checkedArgument.started=true;
		else if(event==Lifecycle.Event.ON_STOP)
		    checkedArgument.started=false;
    }
}
