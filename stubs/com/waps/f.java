// Stand-in for the offer wall SDK: listener for points queries and spending.
package com.waps;

public interface f {

    /** The request failed. */
    void a();

    /** The request succeeded; points is the current balance. */
    void a(int points);
}
