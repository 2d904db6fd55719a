package app.altato.effects;

import app.prueba.altato.nivel1.Nivel1;

/**
 * If a loaded interstitial is ready it is shown; otherwise the start button is re-enabled and
 * another load begins.
 */
public class AdFallbackRunnable implements Runnable {

    public final Nivel1 level;

    public AdFallbackRunnable(Nivel1 nivel1) {
        this.level = nivel1;
    }

    @Override
    public void run() {
        // Null check first so the readiness call is never made before an ad object exists.
        if (level.interstitialAd != null && level.interstitialAd.a()) {
            level.interstitialAd.g();
        } else {
            level.startButton.setEnabled(true);
            level.loadAd();
        }
    }
}
