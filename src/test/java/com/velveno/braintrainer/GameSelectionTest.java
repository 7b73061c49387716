/*
 * Checks that the manifest's launcher intent opens gameSelection, that this menu has an action
 * bar, and that its two buttons start gameProcess and colors_demo.
 */
package com.velveno.braintrainer;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameSelectionTest {
    @Test
    public void launcherMenuOpensBothGames() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's MAIN/LAUNCHER entry; a missing entry gives null and fails
        // at getComponent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(gameSelection.class.getName(), launch.getComponent().getClassName());
        gameSelection menu = Robolectric.buildActivity(gameSelection.class, launch).setup().get();
        assertNotNull(menu.getSupportActionBar());

        menu.findViewById(R.id.mathsGameButton).performClick();
        assertEquals(gameProcess.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // The maths click's intent was already consumed, so this assert sees only the colours
        // click.
        menu.findViewById(R.id.coloursGameButton).performClick();
        assertEquals(colors_demo.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
