/*
 * Inflates one exercise_item row per ExerciseItem and fills it from the item at the bound
 * position. ViewHolder looks up the image and text views once per inflated row, so binding only
 * sets their content. Every bind attaches a new ItemClickListener built from this adapter, the
 * bound position and that item, so a recycled row never keeps the listener of the item it showed
 * before.
 */
package app.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldania.burnedcalories.R;

import java.util.List;

import model.ExerciseItem;

/**
 * Lists the items one row each, image and text; a click on a row goes to the listener.
 */
public final class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ViewHolder> {
  public final Context context;
  /**
   * Kept as passed in, so getItemCount and each bind read whatever this list holds at that moment.
   */
  public final List<ExerciseItem> items;
  public final OnMealClickListener listener;

  public interface OnMealClickListener {
    void onItemClick(int position, String name);
  }

  public ExerciseAdapter(Context context, List<ExerciseItem> items, OnMealClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.exercise_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ExerciseItem item = items.get(position);
    holder.image.setImageResource(item.image);
    holder.name.setText(item.name);
    holder.itemView.setOnClickListener(new ItemClickListener(this, position, item));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView name;

    public ViewHolder(View view) {
      super(view);
      image = view.findViewById(R.id.iv_exercise);
      name = view.findViewById(R.id.tv_exercise);
    }
  }
}
