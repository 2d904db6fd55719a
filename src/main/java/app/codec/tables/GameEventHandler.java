package app.codec.tables;

import app.prueba.altato.nivel3.Nivel3;
import c.b.b.a.a.c_2;

// Interstitial callbacks: every one re-enables the start button, closing also reloads.
public class GameEventHandler extends c_2 {
    public final Nivel3 game;

    public GameEventHandler(Nivel3 nivel) {
        super();
        this.game = nivel;

    }

    @Override
    public void a() {
        // Closing requests a new ad before start is enabled again, so the next round has one
        // ready.
        game.loadInterstitial();
        game.startButton.setEnabled(true);
    }

    @Override
    public void b(int errorCode) {
        // On an error no reload is requested, so start is simply enabled again.
        game.startButton.setEnabled(true);
    }

    @Override
    public void f() {
        game.startButton.setEnabled(true);
    }

    @Override
    public void g() {
        game.startButton.setEnabled(true);
    }
}
