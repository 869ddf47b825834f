/*
 * Checks three rules against the app's bundled data after a normal start: word details loaded from
 * the data pack, the reverse multiple-choice questions built for the first unit, and the star
 * images a unit row shows for its study time.
 */
package smith.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;

import smith.vocabulary.adapter.UnitStarsAdapter;
import smith.vocabulary.data.ChoiceQuestion;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.StudyRecord;
import smith.vocabulary.data.WordGroup;

public class RulesTest extends AppTest {

    @Test
    public void wordDetailsComeFromTheDataPack() {
        start();
        WordGroup apple = new WordGroup("apple");
        // A known word is filled in place and marked loaded, while an unknown name leaves the
        // object unloaded with no meaning lines.
        app.dataStore.loadWord(apple);
        assertTrue(apple.loaded);
        assertTrue(apple.phonetic.length() > 0);
        assertTrue(apple.lines.size() >= 1);
        assertTrue(apple.getExample(0).contains("<br/>"));
        assertTrue(apple.tags.size() + apple.notes.size() + apple.references.size() > 0);
        WordGroup missing = new WordGroup("qqq");
        app.dataStore.loadWord(missing);
        assertTrue(!missing.loaded && missing.lines.isEmpty());
    }

    @Test
    public void choiceQuestionsHoldFourDistinctOptionsWithTheAnswer() {
        start();
        QuizResult unit = (QuizResult) app.dataStore.buildUnits((StudyRecord) app.getBooks().get(0)).get(0);
        // Asking for 50 questions from the first unit yields 30.
        ArrayList questions = app.quizGenerator.generateReverseChoiceQuestions(unit, 50);
        assertEquals(30, questions.size());
        HashSet<String> answers = new HashSet<>();
        for (Object item : questions) {
            ChoiceQuestion question = (ChoiceQuestion) item;
            String[] options = { question.optionA, question.optionB, question.optionC, question.optionD };
            // correctChoice is 1-based, so options[correctChoice - 1] is the answer; the four
            // options must differ, and no answer may repeat across the questions.
            assertEquals(4, new HashSet<>(java.util.Arrays.asList(options)).size());
            assertTrue(answers.add(options[question.correctChoice - 1]));
        }
    }

    @Test
    public void starsCountStudyTimeInFullHalfAndQuarterSteps() {
        start();
        join("mia", "mia@example.com", "secret1");
        ArrayList units = new ArrayList();
        // Study times of 0, 359 and 11160 seconds (9000 + 1800 + 360): the first row shows no star
        // image, the second only a first star, and the third fills star3 but leaves star4 empty.
        int[] times = { 0, 359, 9000 + 1800 + 360 };
        for (int i = 0; i < times.length; i++) {
            QuizResult unit = new QuizResult(i + 1);
            unit.studySeconds = times[i];
            units.add(unit);
        }
        // The adapter is built straight on the app context, and each row is inflated fresh with no
        // recycled view.
        UnitStarsAdapter adapter = new UnitStarsAdapter(app, units);
        ListView parent = new ListView(app);
        View none = adapter.getView(0, null, parent);
        assertNull(((ImageView) none.findViewById(R.id.star1)).getDrawable());
        View empty = adapter.getView(1, null, parent);
        assertNotNull(((ImageView) empty.findViewById(R.id.star1)).getDrawable());
        assertNull(((ImageView) empty.findViewById(R.id.star2)).getDrawable());
        View three = adapter.getView(2, null, parent);
        assertNotNull(((ImageView) three.findViewById(R.id.star3)).getDrawable());
        assertNull(((ImageView) three.findViewById(R.id.star4)).getDrawable());
    }
}
