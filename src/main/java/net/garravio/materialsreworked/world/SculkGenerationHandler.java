package net.garravio.materialsreworked.world;

/**
 * Declares no members, so on its own it handles nothing.
 */
public class SculkGenerationHandler {
}
