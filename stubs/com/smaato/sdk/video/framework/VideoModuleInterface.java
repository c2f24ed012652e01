// Stand-in for the Smaato SDK (com.smaato.android.sdk): VideoModuleInterface.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerCreator;

/** The video module: adds its factories to the SDK's registry. */
public class VideoModuleInterface {
    public static void O(DiRegistry registry) {
        registry.registerFactory(VastTreeBuilder.class, constructor -> new VastTreeBuilder());
    }

    public static void y(DiRegistry registry) {
        registry.registerFactory(VastVideoPlayerCreator.class, constructor -> new VastVideoPlayerCreator());
    }

    public static void U(DiRegistry registry) {
        registry.registerFactory(VideoAdViewFactory.class, constructor -> new VideoAdViewFactory());
    }
}
