/*
 * Mutable holder for one progress row, filled by ProgressDbHelper.loadProgress through setters and
 * direct field writes; text fields start empty rather than null.
 */
package app.exercise;

public final class ProgressRecord {

    public String image = "";
    public String exerciseName = "";
    public String time = "";
    public int calories;
    public int fat;

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public final void setTime(String time) {
        this.time = time;
    }

}
