package com.belvinex.snakesandladdersmini;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** What the screens' tests share: the host's sounds, and reading what a view shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void registerSounds() {
        sounds.clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    /** Whether a sound of this resource started since the last call, which marks it as heard. */
    static boolean played(int resId) {
        boolean played = false;
        for (ShadowMediaPlayer sound : sounds) {
            if (sound.getSourceResId() == resId && (sound.getState() == ShadowMediaPlayer.State.STARTED
                    || sound.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) {
                sound.setState(ShadowMediaPlayer.State.PREPARED);
                played = true;
            }
        }
        return played;
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Seat (1 to 4) whose name is the given one, or 0. */
    static int seatOf(Partida partida, String nombre) {
        for (int j = 1; j <= 4; j++) {
            if (nombre.equals(partida.getCampoString("J" + j + "_NOMBRE"))) {
                return j;
            }
        }
        return 0;
    }
}
