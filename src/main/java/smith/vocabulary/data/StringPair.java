/*
 * Holds two strings as public fields, set through the two-argument constructor or assigned
 * directly.
 */
package smith.vocabulary.data;

/**
 * 字符串值对
 */
public final class StringPair {

    public StringPair() { }

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    /** 第一个字符串 */
    public String first;

    /** 第二个字符串 */
    public String second;

}
