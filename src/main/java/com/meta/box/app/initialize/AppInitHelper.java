package com.meta.box.app.initialize;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class AppInitHelper {
}
