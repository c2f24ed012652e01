package app.menu.helper;

/**
 * Holder type of MainActivity.menuHelper; the screen keeps the field but nothing in the program
 * calls into it.
 */
public class MenuHelper {
}
