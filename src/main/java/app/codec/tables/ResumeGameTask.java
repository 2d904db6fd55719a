package app.codec.tables;

import app.prueba.altato.nivel3.Nivel3;

public class ResumeGameTask implements Runnable {
    public final Nivel3 game;

    public ResumeGameTask(Nivel3 nivel) {
        this.game = nivel;
    }

    // Shows the interstitial if it is ready, otherwise re-enables start and loads one.
    @Override
    public void run() {
        // The ad is shown only when it is non-null and isLoaded() reports it ready. Start stays disabled
        // until a callback fires.
        if (game.interstitial!= null && game.interstitial.isLoaded()) {
            game.interstitial.show();
        }else{
            // With no ad to show, start is enabled at once and a new ad is requested.
            game.Iniciar.setEnabled(true);
            game.loadInterstitial();
        }  }
}
