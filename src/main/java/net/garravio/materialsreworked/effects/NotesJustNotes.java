/*
 * Declares an empty class with no fields, methods or behavior.
 */
package net.garravio.materialsreworked.effects;

public class NotesJustNotes {
}
