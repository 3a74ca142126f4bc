/*
 * Checks that images fetched over the network reach their ImageViews on three screens, against a
 * local image host started once for the whole class. startHost launches the host process and polls
 * port 80 on the loopback address until it accepts a connection, and stopHost kills the process
 * after the last test. awaitImage pumps the main looper until a view has a drawable. The test
 * walks from Category to the Diss_list that its first row opens, then to Seymurai.
 */
package com.vallevan.samayal;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The remote images, served by stubs/image-host, which stubs/hosts puts on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ImageHostTest {
    static Process host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new ProcessBuilder("stubs/image-host").inheritIO().start();
        // Polls up to 100 times, 100 ms apart, giving the host about ten seconds to start
        // listening.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", 80)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopHost() {
        host.destroy();
    }

    static void awaitImage(ImageView view) throws InterruptedException {
        // The real sleep gives the loader's background threads time to work; idleFor then advances
        // the paused main looper by 50 ms so that the result posted to it is delivered. At most
        // 200 rounds, about ten seconds.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void categoryRowsNumberedPartsAndSeymuraiGetTheirImages() throws Exception {
        Splash.start();
        Category category = Robolectric.buildActivity(Category.class, new Intent().putExtra("id", "4")).setup().get();
        ListView rows = category.list;
        awaitImage(rows.getAdapter().getView(0, null, rows).findViewById(R.id.category_list_img));

        rows.performItemClick(null, 0, 0);
        Diss_list list = Robolectric.buildActivity(Diss_list.class, shadowOf(category).getNextStartedActivity()).setup().get();
        rows = MainPathTest.page(list, 1).list;
        awaitImage(rows.getAdapter().getView(1, null, rows).findViewById(R.id.receipe_list_img));

        awaitImage(Robolectric.buildActivity(Seymurai.class).setup().get().img);
    }
}
