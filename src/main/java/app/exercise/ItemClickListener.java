/*
 * Binds a click to one list row. The adapter, row position and ExerciseItem are captured at
 * construction, and onClick passes that same position and the item's name to
 * adapter.listener.onItemClick.
 */
package app.exercise;

import android.view.View;

import model.ExerciseItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item onClick Listener that forwards the position and item to the adapter's listener
 */
public final class ItemClickListener implements View.OnClickListener {
  public final ExerciseAdapter adapter;
  public final int position;
  public final ExerciseItem item;

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    ExerciseAdapter adapter = this.adapter;
    int i = this.position;
    ExerciseItem exerciseItem = this.item;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    // A null item throws here, before the adapter's listener is reached.
    Intrinsics.checkNotNullParameter(exerciseItem, "$item");
    adapter.listener.onItemClick(i, exerciseItem.name);
  }

  public ItemClickListener(ExerciseAdapter adapter, int i, ExerciseItem exerciseItem) {
    super();
    this.adapter = adapter;
    this.position = i;
    this.item = exerciseItem;
  }
}
