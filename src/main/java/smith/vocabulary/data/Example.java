/*
 * Pairs an example sentence with its translation and keeps the word group it belongs to, which
 * WordGroup.addExample fills in.
 */
package smith.vocabulary.data;

/**
 * 表示一个例句
 */
public final class Example {

	/** 在字典中对应的单词 */
	final WordGroup group;

	/** 例句 */
	public String text;

	/** 翻译 */
	public String translation;

	public Example(final WordGroup group, final String text, final String translation) {
		this.group = group;
		this.text = text;
		this.translation = translation;
	}

}
