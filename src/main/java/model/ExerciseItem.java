/*
 * Immutable: both fields are final, set once here and read by ExerciseAdapter when binding.
 */
package model;

/**
 * One row of a list: its text and the drawable id of its image.
 */
public final class ExerciseItem {
    public final String name;
    public final int image;

    public ExerciseItem(String name, int image) {
        this.name = name;
        this.image = image;
    }
}
