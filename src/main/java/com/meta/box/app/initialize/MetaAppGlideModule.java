package com.meta.box.app.initialize;

/**
 * Extends Glide's AppGlideModule with no overrides, so every option keeps the base class's default
 * behavior.
 */
public class MetaAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
