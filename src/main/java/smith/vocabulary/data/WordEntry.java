/*
 * Holds one menu item: an index, the key of its icon, a label and an optional description.
 */
package smith.vocabulary.data;

/**
 * 菜单条目
 */
public final class WordEntry {

    public WordEntry() { }

    /**
     * The description stays null when this constructor is used, so callers must handle a missing
     * description.
     */
    public WordEntry(final int id, final String iconKey, final String label) {
        this.id = id;
        this.iconKey = iconKey;
        this.label = label;
    }

    public WordEntry(final int id, final String iconKey, final String label, final String description) {
        this.id = id;
        this.iconKey = iconKey;
        this.label = label;
        this.description = description;
    }

    /** 索引 */
    public int id;

    /** 图标键 */
    public String iconKey;

    /** 标签 */
    public String label;

    /** 说明 */
    public String description;

}
