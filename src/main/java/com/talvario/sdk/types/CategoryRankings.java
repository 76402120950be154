/*
 * Server response wrapping a final list of category rankings; get and size pass straight through
 * to that list.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class CategoryRankings extends AppServerResponse {
    public final List<CategoryRanking> categoryRankings;

    public CategoryRankings(List<CategoryRanking> aCResponse) {
        categoryRankings = aCResponse;
    }

    /**
     * Follows List.get, so an index outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public CategoryRanking get(int index) {
        return categoryRankings.get(index);
    }

    public int size() {
        return categoryRankings.size();
    }

    public String toString() {
        return "CategoryRankings{" +
                "categoryRankings=" + categoryRankings +
                '}';
    }
}
