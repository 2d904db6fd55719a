package app.altato.effects;

import app.prueba.altato.nivel1.Nivel1;

/**
 * If a loaded interstitial is ready it is shown; otherwise the start button is re-enabled and
 * another load begins.
 */
public class AdFallbackRunnable implements Runnable {

    public final Nivel1 level;

    /**
     * The one posted last; cancelPending() clears it when the level is left, so it does not run.
     */
    public static AdFallbackRunnable pending;

    public AdFallbackRunnable(Nivel1 nivel1) {
        this.level = nivel1;
        pending = this;
    }

    public static void cancelPending() {
        pending = null;
    }

    @Override
    public void run() {
        if (pending != this) {
            return;
        }
        // Null check first so the readiness call is never made before an ad object exists.
        if (level.interstitialAd != null && level.interstitialAd.isLoaded()) {
            level.interstitialAd.show();
        } else {
            level.startButton.setEnabled(true);
            level.loadAd();
        }
    }
}
