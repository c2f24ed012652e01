// Stand-in for Material Components (com.google.android.material:material): FloatingActionButton's
// visibility listener (OnVisibilityChangedListener) under its shrunk name, as the project's files use it.
package com.google.android.material.floatingactionbutton;

/** Told when a FloatingActionButton has been hidden (a) or shown (b). */
public abstract class l_2 {
    public void a(FloatingActionButton button) {
    }

    public void b() {
    }
}
