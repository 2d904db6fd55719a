package app.altato.effects;

import app.prueba.altato.nivel1.Nivel1;
import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for Nivel1: every callback re-enables startButton; the first one
 * also requests a new ad.
 */
public class ButtonReenabler extends AdListener {

    /**
     * Every callback below re-enables startButton so the player is never left stuck whatever the
     * ad outcome.
     */
    public final Nivel1 level;

    public ButtonReenabler(Nivel1 nivel1) {
        this.level = nivel1;
    }

    @Override
    public void onAdClosed() {
        // Requests the next ad before re-enabling the button.
        level.loadAd();
        level.startButton.setEnabled(true);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        level.startButton.setEnabled(true);
    }

    @Override
    public void onAdLeftApplication() {
        level.startButton.setEnabled(true);
    }

    @Override
    public void onAdOpened() {
        level.startButton.setEnabled(true);
    }
}
