package com.vallevan.samayal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, run by `mvn test -Dtest=Launch` (plain `mvn test` leaves it out): plays the host's
 * part for one launch and prints the categories that Home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Home home = Robolectric.buildActivity(Home.class, Splash.start()).setup().get();
        for (int i = 0; i < home.adapter.getCount(); i++) {
            System.out.println(home.adapter.getItem(i).title);
        }
    }
}
