package smith.vocabulary.data;

/**
 * 单词条目
 */
public final class WordEntry {

    public WordEntry() { }

    public WordEntry(final int id, final String word, final String pronunciation) {
        this.id = id;
        this.word = word;
        this.pronunciation = pronunciation;
    }

    public WordEntry(final int id, final String word, final String pronunciation, final String definition) {
        this.id = id;
        this.word = word;
        this.pronunciation = pronunciation;
        this.definition = definition;
    }

    /** 索引 */
    public int id;

    /** 单词原文 */
    public String word;

    /** 单词读音 */
    public String pronunciation;

    /** 单词释义 */
    public String definition;

}
