package anim;

import android.animation.Animator;

import java.util.HashMap;

/** The name of the vector part each animator of an animated vector drives. */
public final class AnimatorTargets extends HashMap<Animator, String> {
}
