/*
 * Mutable holder for one ranking category's label, numeric value and display text, with a copy
 * constructor that copies all three fields.
 */
package com.talvario.sdk.types;

@Deprecated
public class CategoryRanking {
    public String label;
    public float value;
    public String valueText;

    public CategoryRanking(String aLabel, float aValue, String aValueText) {
        label = aLabel;
        value = aValue;
        valueText = aValueText;
    }

    public String toString() {
        return "CategoryRanking{" +
                "label='" + label + '\'' +
                ", value=" + value +
                ", valueText='" + valueText + '\'' +
                '}';
    }

    // copy constructor
    public CategoryRanking(CategoryRanking categoryRanking) {
        // A String and a float are copied by value, and strings cannot change, so later
        // assignments to either object do not affect the other.
        label = categoryRanking.label;
        value = categoryRanking.value;
        valueText = categoryRanking.valueText;
    }
}
