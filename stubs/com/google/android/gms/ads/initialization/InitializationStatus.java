// Stand-in for the ad SDK's initialization status (the SDK is not rebuilt here): it reports nothing.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getAdapterStatusMap, which the SDK interface declares.
 */
public interface InitializationStatus {
}
