package com.belvinex.snakesandladdersmini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {

    @Before
    public void registerSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10, 0));
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherStartsHomeWithoutSavedGame() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(InicioActivity.class.getName(), launch.getComponent().getClassName());

        InicioActivity home = Robolectric.buildActivity(InicioActivity.class, launch).setup().get();

        assertEquals(R.drawable.title, imageOf(home.findViewById(R.id.imgTitulo)));
        ImageButton continuar = home.findViewById(R.id.img_btn_continue);
        assertFalse(continuar.isEnabled());
        assertEquals(R.drawable.btn_continue_disabled, imageOf(continuar));
    }
}
