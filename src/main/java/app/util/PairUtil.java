/*
 * Holds a mutable pair of ints and a search for the pair with the smallest second value.
 */
package app.util;

import java.util.List;

public class PairUtil {

    public static class IntPair {

        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    // 返回second最小的元素，相等时取靠后的一个
    static public IntPair findMinItem(List<IntPair> pairList) {
        // The search starts from the first item, so an empty list throws. Seconds 3, 1, 1 return
        // the third item.
        IntPair minItem = pairList.get(0);
        for (int i = 0; i < pairList.size(); i++) {
            if (pairList.get(i).second <= minItem.second) {
                minItem = pairList.get(i);
            }
        }
        return minItem;
    }
}
