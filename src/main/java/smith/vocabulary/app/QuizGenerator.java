/*
 * Builds quiz question lists from one unit's word list, which is fetched from the DataStore on
 * every call, so each call makes fresh random draws. Three modes return the same raw ArrayList.
 * Typed questions pair one of a word's lines with its name. Choice questions show a name with four
 * lines, and reverse choice questions show a line with four names. Words are picked at random, and
 * loadWord fills in their details before any line is read.
 */
package smith.vocabulary.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import smith.vocabulary.data.Answer;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.WordGroup;

public final class QuizGenerator
{
	private DataStore repository;

	public QuizGenerator(DataStore repository)
	{
		this.repository = repository;
	}

	/**
	 * Returns one of the word's lines at random; the word needs at least one line, since
	 * nextInt(0) throws IllegalArgumentException.
	 */
	private static String pickRandomOption(WordGroup word, Random random)
	{
		int index = random.nextInt(word.lines.size());
		return (String)word.lines.get(index);
	}

	/**
	 * Each drawn word is removed from the pool, so no word is asked twice; count must not exceed
	 * the unit's word count, or nextInt on the emptied list throws.
	 */
	public final ArrayList generateQuestions(QuizResult unit, int count)
	{
		ArrayList words = repository.loadWordList(unit);
		ArrayList questions = new ArrayList();
		Random random = new Random();
		for (int i = 0; i < count; i++)
		{
			int index = random.nextInt(words.size());
			WordGroup word = (WordGroup)words.get(index);
			// Called even when the word is already loaded, unlike the choice generators, which
			// check the loaded flag first.
			repository.loadWord(word);
			Answer question = new Answer();
			question.id = i;
			question.prompt = pickRandomOption(word, random);
			question.answer = word.name;
			question.userInput = null;
			questions.add(question);
			words.remove(index);
		}
		return questions;
	}

	public final ArrayList generateChoiceQuestions(QuizResult unit, int count)
	{
		ArrayList words = repository.loadWordList(unit);
		Collections.shuffle(words);
		ArrayList questions = new ArrayList();
		Random random = new Random();
		WordGroup[] group = new WordGroup[4];
		// Each round takes four words out and puts three back, shrinking the pool by one, and the
		// loop stops once four or fewer remain; with 10 words and count 20, rounds run at pool
		// sizes 10 down to 5, giving 6 questions.
		for (int i = 0; (i < count) && (words.size() > 4); i++)
		{
			int pick = random.nextInt(words.size());
			group[0] = (WordGroup)words.get(pick);
			words.remove(group[0]);
			if (!group[0].loaded) { repository.loadWord(group[0]); }
			pick = random.nextInt(words.size());
			group[1] = (WordGroup)words.get(pick);
			words.remove(group[1]);
			if (!group[1].loaded) { repository.loadWord(group[1]); }
			pick = random.nextInt(words.size());
			group[2] = (WordGroup)words.get(pick);
			words.remove(group[2]);
			if (!group[2].loaded) { repository.loadWord(group[2]); }
			pick = random.nextInt(words.size());
			group[3] = (WordGroup)words.get(pick);
			words.remove(group[3]);
			if (!group[3].loaded) { repository.loadWord(group[3]); }
			// Position of the correct option among the four, stored 1-based: 0..3 becomes
			// correctChoice 1..4.
			int index = random.nextInt(4);
			smith.vocabulary.data.ChoiceQuestion question = new smith.vocabulary.data.ChoiceQuestion();
			question.index = i;
			question.optionA = pickRandomOption(group[0], random);
			question.optionB = pickRandomOption(group[1], random);
			question.optionC = pickRandomOption(group[2], random);
			question.optionD = pickRandomOption(group[3], random);
			question.attempts = 0;
			question.correctChoice = index + 1;
			// The prompt is the correct word's name, and the options are one random line from each
			// of the four drawn words.
			question.prompt = group[index].name;
			questions.add(question);
			// the distractors go back into the pool, the answered word does not
			for (int j = 0; j < 4; j++)
			{
				if (j != index)
				{
					words.add(group[j]);
				}
			}
		}
		return questions;
	}

	/**
	 * Mirrors generateChoiceQuestions with the roles swapped: the options are the four names and
	 * the prompt is a random line of the correct word. The pool shrinkage and stopping rule are
	 * the same.
	 */
	public final ArrayList generateReverseChoiceQuestions(QuizResult unit, int count)
	{
		ArrayList words = repository.loadWordList(unit);
		Collections.shuffle(words);
		ArrayList questions = new ArrayList();
		Random random = new Random();
		WordGroup[] group = new WordGroup[4];
		for (int i = 0; (i < count) && (words.size() > 4); i++)
		{
			int pick = random.nextInt(words.size());
			group[0] = (WordGroup)words.get(pick);
			words.remove(group[0]);
			if (!group[0].loaded) { repository.loadWord(group[0]); }
			pick = random.nextInt(words.size());
			group[1] = (WordGroup)words.get(pick);
			words.remove(group[1]);
			if (!group[1].loaded) { repository.loadWord(group[1]); }
			pick = random.nextInt(words.size());
			group[2] = (WordGroup)words.get(pick);
			words.remove(group[2]);
			if (!group[2].loaded) { repository.loadWord(group[2]); }
			pick = random.nextInt(words.size());
			group[3] = (WordGroup)words.get(pick);
			words.remove(group[3]);
			if (!group[3].loaded) { repository.loadWord(group[3]); }
			int index = random.nextInt(4);
			smith.vocabulary.data.ChoiceQuestion question = new smith.vocabulary.data.ChoiceQuestion();
			question.index = i;
			question.optionA = group[0].name;
			question.optionB = group[1].name;
			question.optionC = group[2].name;
			question.optionD = group[3].name;
			question.attempts = 0;
			question.correctChoice = index + 1;
			question.prompt = pickRandomOption(group[index], random);
			questions.add(question);
			// the distractors go back into the pool, the answered word does not
			for (int j = 0; j < 4; j++)
			{
				if (j != index)
				{
					words.add(group[j]);
				}
			}
		}
		return questions;
	}
}
