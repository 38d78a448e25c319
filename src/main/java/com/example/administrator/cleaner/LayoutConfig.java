package com.example.administrator.cleaner;

public class LayoutConfig {

    public final int id;
    /**
     * These defaults never survive, because the only constructor assigns every field.
     */
    public int offsetX = 0, offsetY = 2, weight = 1, margin = 1, padding = 3, alignment = 2;

    public LayoutConfig(int id, int offsetX, int offsetY, int weight, int margin, int padding, int alignment) {
        this.id = id;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.weight = weight;
        this.margin = margin;
        this.padding = padding;
        this.alignment = alignment;
    }

}
