/*
 * Shows recommended titles with their posters in the shared list_item_details layout and turns a
 * tap into a started details screen. onBindViewHolder fills the title and image, and at tap time
 * it asks detailsIntent for the Intent to start. That method is the one hook
 * TvshowRecommondationAdapter overrides; inflation, binding and counting are shared. The layout's
 * second text line is never set by this adapter.
 */
package movie.tvshow.details.two.uifront.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.uifront.activity.MovieDetailsActivity;
import movie.tvshow.details.two.uifront.model.DataModel;

/**
 * Recommended movies of a movie. The loader fills only id, title and poster, so a row shows
 * those two, and a tap opens the movie's details.
 */
public class MovieRecommondationAdapter extends RecyclerView.Adapter<MovieRecommondationAdapter.MyViewHolder> {

    /**
     * Inflates rows and starts the details screen, so it should be the hosting Activity.
     */
    Context context;
    /**
     * The caller's list, read at each bind and count rather than copied.
     */
    ArrayList<DataModel> arrayList;

    public MovieRecommondationAdapter(Context context, ArrayList<DataModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, hence attachToRoot false.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listener can capture this row's model; rebinding a recycled row
        // replaces its listener.
        final DataModel dataModel = arrayList.get(position);
        holder.title.setText(dataModel.getTitle());

        // Asynchronous load into the reused ImageView, with the launcher icon shown until the
        // poster arrives.
        Glide.with(context)
                .load(dataModel.getPoster_path())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.poster_path);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built at tap time through the overridable method, so a subclass
                // decides the target screen for every row.
                context.startActivity(detailsIntent(dataModel));
            }
        });
    }

    /** The details screen that a tap on the row opens. */
    Intent detailsIntent(DataModel dataModel) {
        // The id goes in as a String extra under the target screen's own key constant, the form
        // the details screens are opened with.
        Intent intent = new Intent(context, MovieDetailsActivity.class);
        intent.putExtra(MovieDetailsActivity.MOVIE_ID, dataModel.getId());
        return intent;
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster_path;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only title and image are looked up; rows here never fill the original-title view.
            title = itemView.findViewById(R.id.title);
            poster_path = itemView.findViewById(R.id.list_image);
        }
    }
}
