/*
 * Collects everything known about one word: its name, phonetic spelling, definition lines, example
 * sentences, tags, memory notes and phrase references. Each add method appends to its own list in
 * call order, and joinLines and getExample turn the stored lines and examples into HTML-ready text
 * separated by <br/>. The loaded flag is only stored here for callers to set and read.
 */
package smith.vocabulary.data;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * 记录一个单词详细信息
 */
public final class WordGroup {

    /** 按名称忽略大小写排序的比较器 */
    public static final Comparator CASE_INSENSITIVE_ORDER = new NameComparator();

    /** 词条标识符 */
    public String name;

    /** 音标 */
    public String phonetic;

    /** 详情已读入 */
    public boolean loaded;

    /** 释义 */
    public ArrayList lines = new ArrayList();

    /** 例句 */
    public ArrayList examples = new ArrayList();

    /** 标签 */
    public ArrayList tags = new ArrayList();

    /** 记忆辅助 */
    public ArrayList notes = new ArrayList();

    /** 搭配和短语参考 */
    public ArrayList references = new ArrayList();

    public WordGroup() { }

    public WordGroup(final String name) {
        this();
        this.name = name;
    }

    /**
     * 连接释义的内容
     * @return 返回 HTML 格式，每行以 <br/> 分隔
     */
    public final String joinLines() {
        // An empty definition list gives an empty string, not null.
        String result = "";
        int count = this.lines.size();
        if (count > 0) {
            StringBuilder builder = new StringBuilder();
            // The loop stops before the last line so no <br/> trails: lines "a", "b", "c" give
            // "a<br/>b<br/>c".
            for (int i = 0; i < count - 1; i++) {
                builder.append((String)this.lines.get(i));
                builder.append("<br/>");
            }
            builder.append((String)this.lines.get(count - 1));
            result = builder.toString();
        }
        return result;
    }

    /**
     * 获取例句文字
     * @param index 例句序号
     * @return 例句文字
     */
    public final String getExample(int index) {
        String result = null;
        // An index past the end yields null; for example, with two examples, index 2 returns null.
        if (this.examples.size() > index) {
            Example e = (Example)this.examples.get(index);
            // Text and translation are joined on one <br/>, so the result is two lines in HTML.
            result = e.text + "<br/>" + e.translation;
        }
        return result;
    }

    /**
     * 添加一行释义
     * @param line 文字
     */
    public final void addLine(final String line) {
        this.lines.add(line);
    }

    /**
     * 添加一个例句
     * @param text 例句
     * @param translation 对应翻译
     */
    public final void addExample(final String text, final String translation) {
        // The example keeps a reference to this group, so each example can reach the word that
        // owns it.
        Example e = new Example(this, text, translation);
        this.examples.add(e);
    }

    /** 增加一个标签 */
    public final void addTag(final String tag) {
        this.tags.add(tag);
    }

    /** 增加一条记忆辅助词 */
    public final void addNote(final String note) {
        this.notes.add(note);
    }

    /** 增加一条搭配或短语 */
    public final void addReference(final String reference) {
        this.references.add(reference);
    }

}
