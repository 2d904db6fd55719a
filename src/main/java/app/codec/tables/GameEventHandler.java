/*
 * Relays interstitial ad events to the Nivel3 instance it was given, so the start button returns
 * whichever ad event arrives.
 */
package app.codec.tables;

import app.prueba.altato.nivel3.Nivel3;
import com.google.android.gms.ads.AdListener;

// Interstitial callbacks: every one re-enables the start button, closing also reloads.
public class GameEventHandler extends AdListener {
    public final Nivel3 game;

    public GameEventHandler(Nivel3 nivel) {
        super();
        this.game = nivel;

    }

    @Override
    public void onAdClosed() {
        // Reloading on close prepares an interstitial for the next ResumeGameTask run.
        game.loadInterstitial();
        game.Iniciar.setEnabled(true);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        game.Iniciar.setEnabled(true);
    }

    @Override
    public void onAdLeftApplication() {
        game.Iniciar.setEnabled(true);
    }

    @Override
    public void onAdOpened() {
        game.Iniciar.setEnabled(true);
    }
}
