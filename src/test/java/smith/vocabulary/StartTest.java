/*
 * Starts the app and expects the home screen with the logged-out title and three dictionaries, the
 * first one named as given, then prints the title and every dictionary name to standard output.
 */
package smith.vocabulary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import smith.vocabulary.activity.MainActivity;
import smith.vocabulary.data.StudyRecord;

/**
 * Also the README's start command: it prints the home screen's title and its dictionaries.
 */
public class StartTest extends AppTest {

    @Test
    public void splashOpensHomeWithTitleAndDictionaries() {
        Activity home = start();
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("未登录", text(home, R.id.title));
        ListView list = (ListView) home.findViewById(R.id.mark_word_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("基础词汇", ((StudyRecord) list.getAdapter().getItem(0)).name);
        // Printed so that running this test shows the home screen's content on the console.
        System.out.println("home screen: " + text(home, R.id.title));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + ((StudyRecord) list.getAdapter().getItem(i)).name);
        }
    }
}
