// Stand-in for the Smaato SDK (com.smaato.android.sdk): BaseModuleInterface.
package com.smaato.sdk.core.framework;

import com.smaato.sdk.core.di.DiRegistry;

/** A module of the SDK; gives the factories it adds. */
public interface BaseModuleInterface {
    DiRegistry moduleDiRegistry();
}
