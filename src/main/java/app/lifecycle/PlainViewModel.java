package app.lifecycle;

/** A view model without state, which the consent initializer's factory hands out. */
public class PlainViewModel extends androidx.lifecycle.m0_2 {
}
