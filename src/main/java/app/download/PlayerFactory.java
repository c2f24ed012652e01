/*
 * Builds renderers for a media player. The factory keeps a context, an owner and an extension
 * renderer mode that the constructor sets to 0. The static helper appends an audio codec renderer
 * to a caller-supplied list. When the mode is not 0, it then looks up two optional renderer
 * classes by reflection and inserts any it finds into the same list. A missing class is skipped,
 * but any other failure to build one stops the method with a RuntimeException.
 */
package app.download;

import android.content.Context;
import android.os.Handler;

import app.player.PlayerEventListener;
import app.player.Renderer;
import app.player.RenderersFactory;

import app.audio.AudioCapabilities;
import app.audio.AudioCodecRenderer;
import app.audio.AudioOutput;
import app.audio.AudioProcessor;
import app.audio.AudioRendererListener;

import app.drm.DrmSessionManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import app.selnolin.MediaComponentFactory;

import util.nativestrings.NativeStrings;

public final class PlayerFactory implements RenderersFactory {
    static {
        NativeStrings.getInstance().decodeBytes(new byte[]{});
    }

    public final Context context;

    /**
     * Starts at 0, which addRenderers treats as adding only the codec renderer.
     */
    public int extensionRendererMode;
    public final ExoMediaPlayer owner;

    public PlayerFactory(ExoMediaPlayer owner, Context context) {
        this.owner = owner;
        this.context = context;

        this.extensionRendererMode = 0;
    }

    /**
     * Adds the audio renderer and any audio extension renderers found on the classpath.
     * Mode 0 adds no extension renderers; mode 2 places them before the default renderer.
     */
    public static void addRenderers(Context context, int extensionRendererMode, MediaComponentFactory mediaComponentFactory, DrmSessionManager drmSessionManager, AudioProcessor[] audioProcessors, Handler eventHandler, PlayerEventListener audioRendererEventListener, ArrayList renderersList) {
        renderersList.add(new AudioCodecRenderer(context, mediaComponentFactory, drmSessionManager, eventHandler, audioRendererEventListener, new AudioOutput(AudioCapabilities.getCapabilities(context), audioProcessors)));
        if (extensionRendererMode == 0) {
            return;
        }
        // If the list was empty, it holds one renderer after the codec add, so the index is 1 and
        // extensions go after the codec renderer; with mode 2 it drops to 0 and they go in front
        // of it.
        int extensionRendererIndex = renderersList.size();
        if (extensionRendererMode == 2) {
            extensionRendererIndex--;
        }

        try {
            Class<?> clazz = Class.forName(NativeStrings.getInstance().decodeInts(new int[]{}));
            // The class must declare a public constructor with exactly these parameter types and
            // must be a Renderer; otherwise the failure is rethrown by the generic catch below.
            Constructor<?> constructor = clazz.getConstructor(Handler.class, AudioRendererListener.class, AudioProcessor[].class);
            Renderer renderer = (Renderer) constructor.newInstance(
                eventHandler, audioRendererEventListener, audioProcessors);
            // Post-increment makes the second extension land right after the first, keeping lookup
            // order.
            renderersList.add(extensionRendererIndex++, renderer);
            NativeStrings.getInstance().decodeBytes(new byte[]{});
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException(NativeStrings.getInstance().decodeString(""), e);
        }
        // Runs whether or not the first class was found, so either extension can be present alone.
        try {
            Class<?> clazz =
                Class.forName(NativeStrings.getInstance().decodeInts(new int[]{}));
            Constructor<?> constructor = clazz.getConstructor(Handler.class, AudioRendererListener.class, AudioProcessor[].class);
            Renderer renderer = (Renderer) constructor.newInstance(
                eventHandler, audioRendererEventListener, audioProcessors);
            renderersList.add(extensionRendererIndex++, renderer);
            NativeStrings.getInstance().decodeBytes(new byte[]{});
        } catch (ClassNotFoundException e) {
            // Expected if the app was built without the extension.
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            throw new RuntimeException(NativeStrings.getInstance().decodeBytes(new byte[]{}), e);
        }
    }
}
