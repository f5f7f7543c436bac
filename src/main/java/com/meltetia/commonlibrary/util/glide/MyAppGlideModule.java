package com.meltetia.commonlibrary.util.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp, GlideOptions,
 * GlideRequest and GlideRequests in this package from it, and GeneratedAppGlideModuleImpl, which
 * makes Glide.with hand out GlideRequests. No options or components are changed; the manifest is
 * not scanned for old-style modules.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }
}
