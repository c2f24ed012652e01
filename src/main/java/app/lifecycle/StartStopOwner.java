/*
 * A lifecycle owner that also hands out its Host.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface StartStopOwner extends LifecycleOwner{
	Host getHost();
}
